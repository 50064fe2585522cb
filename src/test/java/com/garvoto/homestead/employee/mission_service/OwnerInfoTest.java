/*
 * Drives the owner list for a seed manager login. search types building, unit and room into the
 * three fields, taps confirm and returns the name column. The tests check the call and chat icons
 * on a row, narrowing by one or all three fields, and paging. For paging, extra owners are added
 * through the staff endpoint, a load-more first fails offline, and a later confirm must show page
 * one once instead of adding to it.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.mission.MissionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owners of the manager's estates, found by building, unit and room, a page more on pull-up; the call icon dials, the chat icon opens IM. */
@RunWith(RobolectricTestRunner.class)
public class OwnerInfoTest {

    @Test
    public void listsOwnersThenDialsAndChats() {
        StaffScreens.login("13800000001");
        ActivityOwnerInfo screen = Robolectric.buildActivity(ActivityOwnerInfo.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> names = StaffScreens.column(list, R.id.tv_name);
        // Only the first three rows are checked; subList throws if fewer than three rows are
        // shown.
        assertTrue(names.subList(0, 3).containsAll(Arrays.asList("刘明", "陈芳", "周强")));
        // The index from names matches the child index, because column reads the children in
        // order.
        View row = list.getChildAt(names.indexOf("陈芳"));
        assertEquals("13900000002", ((android.widget.TextView) row.findViewById(R.id.tv_cell_phone_num)).getText().toString());

        row.findViewById(R.id.iv_call_icon).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the row's number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        row.findViewById(R.id.iv_mail_icon).performClick();
        // The chat target and title are read back from the RongIM singleton after the mail icon is
        // tapped.
        assertEquals("acc_302", RongIM.getInstance().getPrivateChatTargetId());
        assertEquals("陈芳", RongIM.getInstance().getPrivateChatTitle());
    }

    @Test
    public void confirmFiltersByBuildingUnitAndRoom() {
        StaffScreens.login("13800000001");
        ActivityOwnerInfo screen = Robolectric.buildActivity(ActivityOwnerInfo.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("陈芳"), search(screen, list, "2", "1", "201"));
        List<String> names = search(screen, list, "1", "", "");
        // With the unit and room fields empty, only the building narrows the list.
        assertTrue(names.contains("刘明") && !names.contains("陈芳") && !names.contains("周强"));
        inBuildingOne(list);
        // Empty fields bring back the unfiltered owners.
        assertTrue(search(screen, list, "", "", "").containsAll(Arrays.asList("刘明", "陈芳", "周强")));
    }

    private static void inBuildingOne(RecyclerView list) {
        // The location is the assertion message, so a failure shows the row outside 1栋.
        for (String place : StaffScreens.column(list, R.id.tv_location)) assertTrue(place, place.contains("1栋"));
    }

    private static List<String> search(ActivityOwnerInfo screen, RecyclerView list, String building, String unit, String room) {
        ((EditText) screen.findViewById(R.id.et_building_num)).setText(building);
        ((EditText) screen.findViewById(R.id.et_unit_num)).setText(unit);
        ((EditText) screen.findViewById(R.id.et_room_num)).setText(room);
        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        return StaffScreens.column(list, R.id.tv_name);
    }

    /** With 1 in 楼号, a pull-up adds only owners of 1栋; 确认 then shows page 1 once. */
    @Test
    public void confirmAfterLoadMoreShowsPageOneOnce() {
        StaffScreens.login("13800000001");
        // i runs from 10 to 41, 32 owners; the two-digit i keeps each phone unique, and its parity
        // alternates the house_id, giving 16 owners to each house.
        for (int i = 10; i < 42; i++) {   // 16 more owners in 1栋 (a second page of 15), 16 in 2栋
            MissionScreens.call("POST", "staff/system/commit_info", "token=" + SharePreUtils.getUtils().getToken()
                    + "&phone=139111200" + i + "&username=" + MissionScreens.enc("业主" + i) + "&community_id=1&house_id=" + (i % 2 == 0 ? 3 : 8));
        }
        ActivityOwnerInfo screen = Robolectric.buildActivity(ActivityOwnerInfo.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // firstPage is the size of the first building-1 page, the baseline for both later checks.
        int firstPage = search(screen, list, "1", "", "").size();
        ViewGroup refresh = screen.findViewById(R.id.refreshLayout);
        TestEnv.offline(() -> StaffScreens.pull(refresh, false));       // fails, ends, and keeps page 2 for the next pull
        // The failed load-more appends nothing.
        assertEquals(firstPage, list.getAdapter().getItemCount());
        assertNotNull(MissionScreens.text(screen, "加载完成"));
        // Calling onPullLoadMore directly retries the kept page 2, this time online.
        screen.onPullLoadMore();
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        inBuildingOne(list);

        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        // Confirm reloads page 1 in place of the grown list, so the count drops back to firstPage.
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }
}
