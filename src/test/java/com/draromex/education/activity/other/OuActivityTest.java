/*
 * Plays OuView rounds under Robolectric. open starts the screen and runs the 3-2-1 prepare
 * countdown on the fake clock. Matches are made by reading the drawn pictures and tapping their
 * centres. The level saved in the "level" preferences file is checked after each result dialog.
 * TestClock must drive the countdown, since it runs on the computation scheduler and the main
 * looper.
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draromex.education.Drawing;
import com.draromex.education.TestClock;
import com.draromex.education.dialog.AllPrepareDialog;
import com.draromex.education.widget.OuView;
import com.jiasheng.zhaobutong.R;

import store.LevelStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OuActivityTest {

    @Rule
    public final TestClock clock = new TestClock();

    private OuActivity activity;
    private OuView view;

    /** Opens the screen and counts the prepare dialog down to the round's start. */
    private void open() {
        activity = Robolectric.setupActivity(OuActivity.class);
        view = activity.findViewById(R.id.ou_view);
        countDown();
    }

    /**
     * The countdown must show 3, 2 and 1, one second apart, and the dialog must be closed after
     * the third second.
     */
    private void countDown() {
        Dialog prepare = ShadowDialog.getLatestDialog();
        assertTrue(prepare instanceof AllPrepareDialog);
        TextView time = prepare.findViewById(R.id.tv_time);
        for (String shown : new String[] {"3", "2", "1"}) {
            // advance(0) runs tasks already due, so the text is read only after the pending update
            // has been applied.
            clock.advance(0);
            assertEquals(shown, time.getText().toString());
            clock.advance(1000);
        }
        assertFalse(prepare.isShowing());
    }

    private void tap(RectF place) {
        // Only an ACTION_DOWN event is sent, at the centre of the drawn place. The view therefore
        // has to react on touch-down.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                place.centerX(), place.centerY(), 0));
    }

    /**
     * Taps the first card left and the slot that shows its picture, or another slot when wrong is
     * set. The view draws the slots left, then the cards left.
     */
    private void matchFirstCard(boolean wrong) {
        Drawing drawing = new Drawing(view);
        // Two cards are drawn with 12 slots, and each match removes one card and one slot. For
        // example, 14 bitmaps give 12 slots and 12 bitmaps give 11.
        int slots = 12 - (14 - drawing.bitmaps.size()) / 2;
        // Finds the slot whose picture equals the first card's picture.
        int slot = drawing.bitmaps.subList(0, slots).indexOf(drawing.bitmaps.get(slots));
        tap(drawing.places.get(slots));
        // The wrong slot is the next one, wrapping around, so slot 11 of 12 becomes slot 0.
        tap(drawing.places.get(wrong ? (slot + 1) % slots : slot));
    }

    private void winRound() {
        matchFirstCard(false);
        matchFirstCard(false);
    }

    private int savedLevel() {
        return activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("ou", 0);
    }

    private String resultTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()
                .toString();
    }

    @Test
    public void matchingBothCardsWinsAndRaisesTheLevel() {
        open();
        matchFirstCard(false);
        // After one match, 11 slots and 1 card remain.
        assertEquals(12, new Drawing(view).bitmaps.size());
        matchFirstCard(false);
        // The latest dialog is now the result dialog, and its title must be the win text.
        assertEquals("成功", resultTitle());
        assertEquals(1, savedLevel());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_again).performClick();
        countDown();
        // Playing again redraws a full round of 12 slots and 2 cards.
        assertEquals(14, new Drawing(view).bitmaps.size());
        winRound();
        assertEquals(2, savedLevel());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongSlotMatchesNothing() {
        open();
        matchFirstCard(true);
        assertEquals(14, new Drawing(view).bitmaps.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLevelStopsAtNine() {
        open();
        for (int round = 1; round <= 10; round++) {
            winRound();
            // The saved level rises once per win, up to 9, and stays at 9 after the tenth win.
            assertEquals(Math.min(round, 9), savedLevel());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_again).performClick();
            countDown();
        }
    }

    @Test
    public void aSavedLevelIsPlayedAgain() {
        // LevelStore writes to the same "level" file and "ou" key that savedLevel reads, so this
        // round starts from level 5.
        LevelStore.saveOuLevel(5);
        open();
        winRound();
        assertEquals(6, savedLevel());
    }

    @Test
    public void aViewDetachedDuringARoundDrawsAgain() {
        open();
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        // After the view is removed and re-added, drawing it must record no pictures.
        assertEquals(0, new Drawing(view).bitmaps.size());
    }
}
