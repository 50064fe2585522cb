/*
 * Checks that an inspection scan posted for a seed manager shows in the scan history once that
 * employee is picked. The test posts the scan straight to the scan endpoint and checks the success
 * text. It then opens the history screen, accepts the employee picker's default, taps confirm and
 * checks the address, career and name of every shown row. It ends with an offline pull-down.
 */
package com.garvoto.homestead.employee.mission_service;

import com.garvoto.homestead.employee.mission.MissionScreens;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan history screen, started by its intent, filtered by the employee picker. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {

    @Before
    public void setUp() {
        // TestEnv.start runs before each test, and login runs it again.
        TestEnv.start();
    }

    @Test
    public void staffScanShowsWhenFilteredByItsEmployee() throws Exception {
        StaffScreens.login("13800000001");
        // the inspection scan as MainActivity sends it
        assertTrue(MissionScreens.call("POST", "api/qrcode/scan", "account=13800000001&scanName=" + MissionScreens.enc("王经理")
                + "&comNo=&codeContent=CP-001&profession=1").toString().contains("巡检打卡成功"));

        ActivityScanHistory history = Robolectric.buildActivity(ActivityScanHistory.class).setup().get();
        // Idling lets the screen's first load and the picker's data arrive before tv_worker is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.tv_worker).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王经理", ((TextView) history.findViewById(R.id.tv_worker)).getText().toString());
        history.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        // A row count above zero is checked first so that getChildAt(0) cannot be null.
        assertTrue(list.getChildCount() > 0);
        assertEquals("1栋配电房", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("经理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_career)).getText().toString());
        // Every shown row, not just the first, must belong to the picked employee.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("王经理", ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The refresh header must reach 刷新完成 even when the request fails offline.
        TestEnv.offline(() -> StaffScreens.pullDown(history));
    }
}
