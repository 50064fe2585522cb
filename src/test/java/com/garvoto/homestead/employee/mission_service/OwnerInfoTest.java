package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.mission.MissionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: the owners of the manager's estates, a page more on pull-up; the call icon dials, the chat icon opens IM. */
@RunWith(RobolectricTestRunner.class)
public class OwnerInfoTest {

    @Test
    public void listsOwnersThenDialsAndChats() {
        StaffScreens.login("13800000001");
        ActivityOwnerInfo screen = Robolectric.buildActivity(ActivityOwnerInfo.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> names = StaffScreens.column(list, R.id.tv_name);
        assertTrue(names.subList(0, 3).containsAll(java.util.Arrays.asList("刘明", "陈芳", "周强")));
        View row = list.getChildAt(names.indexOf("陈芳"));
        assertEquals("13900000002", ((android.widget.TextView) row.findViewById(R.id.tv_cell_phone_num)).getText().toString());

        row.findViewById(R.id.iv_call_icon).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        row.findViewById(R.id.iv_mail_icon).performClick();
        assertEquals("acc_302", RongIM.getInstance().getPrivateChatTargetId());
        assertEquals("陈芳", RongIM.getInstance().getPrivateChatTitle());
    }

    @Test
    public void confirmAfterLoadMoreShowsPageOneOnce() {
        StaffScreens.login("13800000001");
        for (int i = 10; i < 23; i++) {   // 16 owners or more: a second page of 15
            MissionScreens.call("POST", "staff/system/commit_info", "token=" + SharePreUtils.getUtils().getToken()
                    + "&phone=139111200" + i + "&username=" + MissionScreens.enc("业主" + i) + "&community_id=1&house_id=3");
        }
        ActivityOwnerInfo screen = Robolectric.buildActivity(ActivityOwnerInfo.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int firstPage = StaffScreens.column(list, R.id.tv_name).size();
        ViewGroup refresh = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int y = 760; y >= 0; y -= 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 800 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 0, 0));
        assertTrue(list.getAdapter().getItemCount() > firstPage);

        StartChainTest.tap(screen.findViewById(R.id.tv_confirm));
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }
}
