/*
 * Opens ActivityComplainRecord with the type extra set to complain. The first test checks that
 * three known complaints are listed unfiltered. Filtering by the third wheel entry and a date must
 * leave exactly one complaint with its time, and confirming the first entry without scrolling
 * leaves none. It ends by opening a fresh screen offline, where the employee tap shows no picker,
 * and pulling it down. The second test reads the rows of the type picker's wheel, expecting three
 * categories in a fixed order. Picking the second one must show it in tv_type.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Complaint records of the manager's estates, then filtered by employee and day; the type picker. */
@RunWith(RobolectricTestRunner.class)
public class ComplainRecordTest {

    @Test
    public void listsComplaintsAndFiltersByWorkerAndDay() {
        StaffScreens.login("13800000001");
        // The same intent is reused for the offline screen below, so both screens get the complain
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityComplainRecord.class).putExtra("type", "complain");
        ActivityComplainRecord screen = Robolectric.buildActivity(ActivityComplainRecord.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(StaffScreens.column(list, R.id.tv_complain_content).containsAll(
                java.util.Arrays.asList("楼上装修噪音太大", "夜间施工扰民，处理后仍有噪音", "楼道垃圾无人清理")));

        StartChainTest.tap(screen.findViewById(R.id.tv_worker));
        StaffScreens.pickInWheel(2); // 张维修
        StartChainTest.tap(screen.findViewById(R.id.tv_date_time));
        StaffScreens.pickDate(2024, 4, 28);
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));

        assertEquals(Collections.singletonList("夜间施工扰民，处理后仍有噪音"), StaffScreens.column(list, R.id.tv_complain_content));
        // Both columns are compared whole, so the single row must carry this content and this
        // exact date-time text.
        assertEquals(Collections.singletonList("2024-04-28 21:00:00"), StaffScreens.column(list, R.id.tv_date_time));

        StartChainTest.tap(screen.findViewById(R.id.tv_worker));
        // The date picked earlier stays in force, so this filters the first wheel entry on that
        // same day.
        StaffScreens.confirmWheel(); // 王经理, not scrolled
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        assertEquals(Collections.emptyList(), StaffScreens.column(list, R.id.tv_complain_content));
        TestEnv.offline(() -> {
            // A new screen is built inside the offline block so its loads fail. A screen built
            // before would still hold the employees loaded online.
            ActivityComplainRecord offline = Robolectric.buildActivity(ActivityComplainRecord.class, intent).setup().get();
            StartChainTest.tap(offline.findViewById(R.id.tv_worker)); // no employees: no picker
            StaffScreens.pullDown(offline);
        });
    }

    @Test
    public void typePickerListsComplaintCategories() {
        StaffScreens.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityComplainRecord.class).putExtra("type", "complain");
        ActivityComplainRecord screen = Robolectric.buildActivity(ActivityComplainRecord.class, intent).setup().get();
        StartChainTest.tap(screen.findViewById(R.id.tv_type));
        // The wheel's first child holds one TextView per row, and the rows are read straight from
        // the latest dialog.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = ((TextView) rows.getChildAt(i)).getText().toString();
            // Rows with empty text are dropped, so only rows that show a category are compared.
            if (!text.isEmpty()) shown.add(text);
        }
        assertEquals(Arrays.asList("噪音", "卫生", "停车"), shown);

        // Index 1 is the second row read above, so tv_type must show that category.
        StaffScreens.pickInWheel(1);
        assertEquals("卫生", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
    }
}
