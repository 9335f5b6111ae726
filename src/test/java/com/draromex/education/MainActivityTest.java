/*
 * Opens the home screen under Robolectric, clicks each control in turn and checks which activity
 * class its intent names.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.draromex.education.activity.MainActivity;
import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.other.FangActivity;
import com.draromex.education.activity.other.OuActivity;
import com.draromex.education.activity.other.ShanPictureActivity;
import com.draromex.education.activity.other.YiActivity;
import com.draromex.education.activity.other.ZhaoActivity;
import com.jiasheng.zhaobutong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachControlOpensItsScreen() {
        // setupActivity takes the activity through create, start and resume, so the listeners set
        // in onCreate are in place.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertOpens(activity, R.id.iv_setting, SettingActivity.class);
        assertOpens(activity, R.id.layout_main_1, ZhaoActivity.class);
        assertOpens(activity, R.id.layout_main_2, FangActivity.class);
        assertOpens(activity, R.id.layout_main_3, OuActivity.class);
        assertOpens(activity, R.id.layout_main_4, YiActivity.class);
        assertOpens(activity, R.id.layout_main_5, ShanPictureActivity.class);
    }

    /**
     * getNextStartedActivity hands back the oldest unread started intent, so each click is checked
     * against its own intent. The target screens are never actually created.
     */
    private void assertOpens(Activity activity, int control, Class<?> screen) {
        activity.findViewById(control).performClick();
        assertEquals(screen.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
