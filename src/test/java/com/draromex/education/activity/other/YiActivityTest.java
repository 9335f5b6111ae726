/*
 * Checks YiActivity under Robolectric. open() starts the screen and steps through the prepare
 * dialog's 3-2-1 countdown. watch() lets the round run and records, at each hop, where YiView
 * draws and which bitmap it draws. answer() commits a count in the input dialog. Drawing reads
 * what the view draws, and its index 0 is the first drawn bitmap and place. The controller is kept
 * so tests can pause or resume the screen, or read its "yi" level from the "level" preferences.
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draromex.education.Drawing;
import com.draromex.education.TestClock;
import com.draromex.education.dialog.ImageInputDialog;
import com.draromex.education.dialog.YiPrepareDialog;
import com.draromex.education.widget.YiView;
import com.jiasheng.zhaobutong.R;

import store.LevelStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YiActivityTest {

    @Rule
    public final TestClock clock = new TestClock();

    private ActivityController<YiActivity> controller;
    private YiView view;

    /** Opens the screen and counts down the prepare dialog, which shows the target. */
    private void open() {
        controller = Robolectric.buildActivity(YiActivity.class).setup();
        view = controller.get().findViewById(R.id.yi_view);
        Dialog prepare = ShadowDialog.getLatestDialog();
        assertTrue(prepare instanceof YiPrepareDialog);
        ImageView target = prepare.findViewById(R.id.iv_image);
        // The dialog must show the very bitmap object the view treats as the target, since watch()
        // compares bitmaps by identity.
        assertSame(view.getTargetBitmap(), ((BitmapDrawable) target.getDrawable()).getBitmap());
        TextView time = prepare.findViewById(R.id.tv_time);
        for (String shown : new String[] {"3", "2", "1"}) {
            // Each number is read after a zero advance and before a full second, so the whole
            // countdown takes 3000 ms.
            clock.advance(0);
            assertEquals(shown, time.getText().toString());
            clock.advance(1000);
        }
    }

    /** Lets the 15 s pass a hop at a time and counts the hops that showed the target. */
    private int watch(List<RectF> places) {
        int shown = 0;
        // 16 hops of 900 ms plus the final 600 ms make the 15000 ms round. For example, the last
        // hop ends at 14400 ms.
        for (int hop = 0; hop < 16; hop++) {
            clock.advance(900);
            Drawing drawing = new Drawing(view);
            places.add(drawing.places.get(0));
            if (drawing.bitmaps.get(0) == view.getTargetBitmap()) {
                shown++;
            }
        }
        // The last 600 ms ends the round, which is when the input dialog is expected.
        clock.advance(600);
        return shown;
    }

    private Dialog answer(String count) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof ImageInputDialog);
        ((EditText) input.findViewById(R.id.et_count)).setText(count);
        input.findViewById(R.id.btn_commit).performClick();
        return input;
    }

    private String resultTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()
                .toString();
    }

    private int savedLevel() {
        return controller.get().getSharedPreferences("level", Context.MODE_PRIVATE).getInt("yi", 0);
    }

    @Test
    public void theRightCountRaisesTheLevel() {
        open();
        List<RectF> places = new ArrayList<>();
        int shown = watch(places);
        // The picture hops through the four corners in turn.
        for (int i = 0; i < places.size(); i++) {
            // Places repeat every four hops, so hop 5 equals hop 1. Among the first four hops,
            // each differs from the one before it.
            assertEquals(places.get(i % 4), places.get(i));
            if (i > 0 && i < 4) {
                assertNotEquals(places.get(i - 1), places.get(i));
            }
        }
        answer(String.valueOf(shown));
        assertEquals("正确", resultTitle());
        assertEquals(1, savedLevel());
    }

    @Test
    public void aWrongCountKeepsTheLevel() {
        open();
        answer(String.valueOf(watch(new ArrayList<>()) + 1));
        assertEquals("错误", resultTitle());
        assertEquals(0, savedLevel());
    }

    @Test
    public void emptyInputKeepsTheDialogOpen() {
        open();
        watch(new ArrayList<>());
        // An empty count keeps the input dialog showing and raises a toast instead of a result.
        Dialog input = answer("");
        assertTrue(input.isShowing());
        assertEquals("请输入数字！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausingTheScreenHoldsThePicture() {
        open();
        clock.advance(900);
        RectF first = new Drawing(view).places.get(0);
        controller.pause();
        // 2700 ms is three hops' worth of time spent paused without a move.
        clock.advance(2700);
        assertEquals(first, new Drawing(view).places.get(0));
        controller.resume();
        clock.advance(900);
        assertNotEquals(first, new Drawing(view).places.get(0));
    }

    @Test
    public void aSavedLevelIsPlayedAgain() {
        LevelStore.saveYiLevel(3);
        open();
        // With level 3 saved, one bitmap is already drawn 900 - 231 = 669 ms after the countdown.
        clock.advance(900 - 3 * 77);
        assertEquals(1, new Drawing(view).bitmaps.size());
    }

    @Test
    public void aViewDetachedAfterTickingDrawsAgain() {
        open();
        clock.advance(900);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        // After the view is re-attached, a fresh Drawing of it records no bitmap.
        assertEquals(0, new Drawing(view).bitmaps.size());
    }
}
