/*
 * Logs in, opens ActivityCheckRecord, and checks that the unfiltered list holds three known names.
 * It then filters by an employee chosen on the wheel and by a date, and expects exactly one row
 * with a known name, location and phone. Confirming the first wheel entry without scrolling gives
 * an empty list. The test ends with an offline pull-down.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Estate review records, then those of one employee on one day. */
@RunWith(RobolectricTestRunner.class)
public class CheckRecordTest {

    @Test
    public void listsEstateRecordsAndFiltersByWorkerAndDay() {
        StaffScreens.login("13800000001");
        ActivityCheckRecord screen = Robolectric.buildActivity(ActivityCheckRecord.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(StaffScreens.column(list, R.id.tv_name).containsAll(Arrays.asList("吴磊", "刘明", "郑洁")));

        StartChainTest.tap(screen.findViewById(R.id.tv_worker));
        StaffScreens.pickInWheel(1); // 李客服
        StartChainTest.tap(screen.findViewById(R.id.tv_date_time));
        StaffScreens.pickDate(2024, 4, 2);
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));

        // List equality with a singleton list requires exactly one row, not just a row that
        // contains this name.
        assertEquals(Collections.singletonList("郑洁"), StaffScreens.column(list, R.id.tv_name));
        assertEquals(Collections.singletonList("A座1单元302"), StaffScreens.column(list, R.id.tv_location));
        assertEquals(Collections.singletonList("13900000010"), StaffScreens.column(list, R.id.tv_phone));

        StartChainTest.tap(screen.findViewById(R.id.tv_worker));
        StaffScreens.confirmWheel(); // 王经理, not scrolled
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        // The date chosen earlier is not touched here, so this filters the first wheel entry on
        // that same day.
        assertEquals(Collections.emptyList(), StaffScreens.column(list, R.id.tv_name));
        // No assertion follows, so this only requires that a pull-down with the network off does
        // not throw.
        TestEnv.offline(() -> StaffScreens.pullDown(screen));
    }
}
