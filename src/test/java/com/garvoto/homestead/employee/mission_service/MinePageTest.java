/*
 * Logs in as a seed staff member, opens the Mine tab on MainActivity and checks the header against
 * the user bean saved at login. The open helper then clicks each row, takes the next started
 * intent from the activity's shadow and checks that it targets the expected screen. The complaint
 * and repair rows are told apart by the intent's type extra.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.bean.FragmentMissionTopBean;
import com.garvoto.homestead.employee.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the logged-in staff member and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Test
    public void headerShowsTheUserAndRowsOpenTheirScreens() {
        StaffScreens.login("13800000003");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.tap(main.findViewById(R.id.ll_mine));
        // Idling the main looper lets the tab switch and the fragment's binding finish before any
        // text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The counts and grade are taken from the saved user bean, not hard-coded, so they follow
        // whatever the login stored.
        FragmentMissionTopBean.Statistics stats = AppUtils.getUserBean().getInfo().getStatistics();
        assertEquals("张维修", text(main, R.id.tv_nickname));
        assertEquals(stats.getDisposedCount() + "", text(main, R.id.tv_handler_num));
        assertEquals(stats.getFinishedCount() + "", text(main, R.id.tv_finished_num));
        assertEquals(stats.getGrade(), text(main, R.id.tv_finished_rate_num));

        assertEquals("complain", open(main, R.id.rl_complain, ActivityComplainRecord.class).getStringExtra("type"));
        // The complaint and repair rows open the same activity; only the type extra differs.
        assertEquals("repair", open(main, R.id.rl_repair, ActivityComplainRecord.class).getStringExtra("type"));
        open(main, R.id.rl_check, ActivityCheckRecord.class);
        open(main, R.id.rl_owner_info, ActivityOwnerInfo.class);
        open(main, R.id.rl_face_manage, ActivityFaceManage.class);
        open(main, R.id.rl_about_us, ActivityAbout.class);
        // The logout icon only opens SettingActivity; no logout happens here.
        open(main, R.id.iv_logout, SettingActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent open(Activity main, int row, Class<?> screen) {
        main.findViewById(row).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // the screen its own click started.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
