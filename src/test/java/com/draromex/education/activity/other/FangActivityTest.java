/*
 * Checks FangView's lighting order by sampling which drawn square uses the colour #0099cc as a
 * fake clock advances. The first square is lit at 400 ms. From 500 ms, each 23 ms step lights the
 * next square outward and then back.
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.draromex.education.Drawing;
import com.draromex.education.TestClock;
import com.draromex.education.widget.FangView;
import com.jiasheng.zhaobutong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FangActivityTest {

    @Rule
    public final TestClock clock = new TestClock();

    /**
     * Paths are drawn in square order, so the index of the first path in the lit colour is the lit
     * square, or -1 if none.
     */
    private int litSquare(FangView view) {
        return new Drawing(view).pathColors.indexOf(Color.parseColor("#0099cc"));
    }

    @Test
    public void squaresLightOutwardThenBackFromHalfASecond() {
        FangActivity activity = Robolectric.setupActivity(FangActivity.class);
        FangView view = activity.findViewById(R.id.fang_view);
        int squares = new Drawing(view).pathColors.size();
        // At least five squares are drawn before any time passes.
        assertTrue(squares >= 5);
        clock.advance(400);
        assertEquals(0, litSquare(view));

        clock.advance(100);
        List<Integer> lit = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        for (int i = 1; i <= 2 * squares; i++) {
            lit.add(litSquare(view));
            // Out to the last square, back to the first, then out again.
            int step = i % (2 * (squares - 1));
            // For example, with 5 squares the cycle length is 8, and i from 1 to 10 gives 1, 2, 3,
            // 4, 3, 2, 1, 0, 1, 2.
            expected.add(step < squares ? step : 2 * (squares - 1) - step);
            clock.advance(23);
        }
        assertEquals(expected, lit);
    }
}
