/*
 * Checks under Robolectric that clear deletes a level folder and shows a toast, that the about and
 * privacy rows show their texts, and that the toolbar's back button finishes the screen.
 */
package com.draromex.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.jiasheng.zhaobutong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Uses the dialog shown most recently and reads its message view, failing if that dialog is
     * not open.
     */
    private String dialogText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void clearEmptiesTheLevelCacheAndTheTextsShow() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // A folder holding a file, so clearing passes only if the deletion recurses.
        File level = new File(activity.getCacheDir(), "200");
        assertTrue(level.mkdirs());
        assertTrue(new File(level, "pics.json").createNewFile());

        activity.findViewById(R.id.tv_clear).performClick();
        assertFalse(level.exists());
        assertEquals(activity.getString(R.string.cleared), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_about).performClick();
        // "1.0" is the versionName the test build reports for the package.
        assertEquals(activity.getString(R.string.app_name) + " 1.0", dialogText());
        activity.findViewById(R.id.tv_yinsi).performClick();
        assertEquals(activity.getString(R.string.privacy_text), dialogText());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is an ImageButton child of the toolbar without an id, so it is
        // found by type and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
