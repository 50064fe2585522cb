package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoto.homestead.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: the owners of the manager's estates; the call icon dials, the chat icon opens IM. */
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
}
