/*
 * Checks ShanPictureActivity's round under Robolectric. flash() steps the prepare dialog and the
 * flash along the test clock and counts the cells that show the picture. answer() then types a
 * count into the input dialog and commits it. The outcome is read from the result dialog's title
 * and from the "shan" int in the "level" preferences. The picture field carries the flashed bitmap
 * from flash() into answer(), so each test calls answer() after flash().
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draromex.education.TestClock;
import com.draromex.education.dialog.AllPrepareDialog;
import com.draromex.education.dialog.ImageInputDialog;
import com.jiasheng.zhaobutong.R;

import store.LevelStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShanPictureActivityTest {

    @Rule
    public final TestClock clock = new TestClock();

    private ShanPictureActivity activity;
    /**
     * Holds the bitmap of the last visible cell that flash() saw. It stays null if no cell was
     * visible, and answer() then skips its image check.
     */
    private Bitmap picture;

    /** Counts the prepare dialog down, then returns how many cells flash the round's picture. */
    private int flash() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof AllPrepareDialog);
        clock.advance(0);
        // Three seconds after the dialog the grid is still empty. It fills only during the next
        // second.
        clock.advance(3000);
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        assertEquals(0, grid.getAdapter().getItemCount());
        clock.advance(1000);
        // The grid is square, so a span count of 3 means 3 * 3 = 9 items.
        int side = ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        assertEquals(side * side, grid.getAdapter().getItemCount());
        int shown = 0;
        // Only attached children are checked, and these cover every item only while the whole grid
        // is laid out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE) {
                picture = ((BitmapDrawable) cell.getDrawable()).getBitmap();
                shown++;
            }
        }
        // One more second empties the grid again, so the picture shows for one second.
        clock.advance(1000);
        assertEquals(0, grid.getAdapter().getItemCount());
        return shown;
    }

    private void answer(int count) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof ImageInputDialog);
        if (picture != null) {
            ImageView asked = input.findViewById(R.id.iv_image);
            assertSame(picture, ((BitmapDrawable) asked.getDrawable()).getBitmap());
        }
        ((EditText) input.findViewById(R.id.et_count)).setText(String.valueOf(count));
        input.findViewById(R.id.btn_commit).performClick();
    }

    private String resultTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()
                .toString();
    }

    private int savedLevel() {
        return activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("shan", 0);
    }

    @Test
    public void countingTheFlashedCellsRaisesTheLevel() {
        activity = Robolectric.setupActivity(ShanPictureActivity.class);
        answer(flash());
        assertEquals("正确", resultTitle());
        assertEquals(1, savedLevel());
    }

    @Test
    public void aWrongCountKeepsTheLevel() {
        activity = Robolectric.setupActivity(ShanPictureActivity.class);
        answer(flash() + 1);
        assertEquals("错误", resultTitle());
        assertEquals(0, savedLevel());
    }

    @Test
    public void aSavedLevelIsPlayedAgain() {
        // Seeding level 2 makes a right answer store 3, one above the saved level.
        LevelStore.saveShanLevel(2);
        activity = Robolectric.setupActivity(ShanPictureActivity.class);
        answer(flash());
        assertEquals(3, savedLevel());
    }
}
