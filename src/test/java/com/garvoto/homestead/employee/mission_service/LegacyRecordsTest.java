/*
 * Checks the legacy repair-record and appointment-record screens for a seed staff login. Each test
 * reads the list through StaffScreens, opens the type picker from tv_type, picks a wheel item and
 * taps tv_confirm, then checks that only rows of that type remain. Each test also checks one edge
 * case of the picker, then ends with an offline pull-down so that the refresh has to finish when
 * the request fails.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy repair and appointment records, each narrowed by its type picker. */
@RunWith(RobolectricTestRunner.class)
public class LegacyRecordsTest {

    @Test
    public void repairRecordsFilteredByRepairType() {
        StaffScreens.login("13800000001");
        ActivityCallRepair screen = Robolectric.buildActivity(ActivityCallRepair.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // containsAll is used instead of equality, so the test ignores row order and any further
        // records the list holds.
        assertTrue(StaffScreens.column(list, R.id.tv_repair_content).containsAll(Arrays.asList("厨房水管漏水", "阳台窗户关不严", "客厅灯不亮")));

        StartChainTest.tap(screen.findViewById(R.id.tv_type));
        StaffScreens.pickInWheel(1); // 门窗
        // pickInWheel already presses 确定 inside the wheel dialog, which only sets the picked type;
        // the list is filtered only when the screen's own tv_confirm is tapped.
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));

        assertEquals(Collections.singletonList("门窗"), StaffScreens.column(list, R.id.tv_repair_type));
        assertEquals(Collections.singletonList("阳台窗户关不严"), StaffScreens.column(list, R.id.tv_repair_content));

        StartChainTest.tap(screen.findViewById(R.id.tv_type));
        // Index 9 scrolls past the end of the wheel, which settles on its last item, so the label
        // reads 电梯; tv_confirm is not tapped, so the list is left as it was.
        StaffScreens.pickInWheel(9); // past the last type
        assertEquals("电梯", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        // pullDown waits for the header to read 刷新完成, so this fails if a refresh that errors
        // offline never ends.
        TestEnv.offline(() -> StaffScreens.pullDown(screen));
    }

    @Test
    public void appointmentRecordsFilteredByServiceItem() {
        StaffScreens.login("13800000001");
        ActivityOrderRecord screen = Robolectric.buildActivity(ActivityOrderRecord.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // assertEquals also fixes the order of the two seed appointments.
        assertEquals(Arrays.asList("全屋深度保洁", "搬运家具"), StaffScreens.column(list, R.id.tv_order_content));

        StartChainTest.tap(screen.findViewById(R.id.tv_type));
        StaffScreens.pickInWheel(1); // 搬家服务
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));

        assertEquals(Collections.singletonList("搬家服务"), StaffScreens.column(list, R.id.tv_order_type));
        // The one remaining row is checked by its time as well, so a wrong row of the same type
        // would also fail.
        assertEquals(Collections.singletonList("2024-04-18 09:00:00"), StaffScreens.column(list, R.id.tv_date_time));

        StartChainTest.tap(screen.findViewById(R.id.tv_type));
        // Cancelling closes the wheel without 确定, so the next confirm must reuse the type picked
        // earlier.
        ShadowDialog.getLatestDialog().cancel(); // the filter stays 搬家服务
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        assertEquals(Collections.singletonList("搬家服务"), StaffScreens.column(list, R.id.tv_order_type));
        TestEnv.offline(() -> StaffScreens.pullDown(screen));
    }
}
