/*
 * Opens ActivityCommunityAnno after login and checks the listed titles include a known
 * announcement. An offline pull-down must end with the network-failure toast. A new announcement
 * is then added through the popup from the right title button, and its title and content must
 * appear on the same row. A tap on that row must leave it in place, and its delete icon must
 * remove only that row while the known announcement stays.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Announcements listed, one added through the dialog, kept on a tap, deleted by its icon. */
@RunWith(RobolectricTestRunner.class)
public class CommunityAnnoTest {

    @Test
    public void addsAndDeletesAnAnnouncement() {
        StaffScreens.login("13800000001");
        ActivityCommunityAnno screen = Robolectric.buildActivity(ActivityCommunityAnno.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(StaffScreens.column(list, R.id.tv_title).contains("停水通知"));
        TestEnv.offline(() -> StaffScreens.pullDown(screen));                   // the failed refresh ends
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // The nanoTime suffix makes the title new on each run, so the assertions cannot match an
        // announcement left on the server by an earlier run.
        String title = "电梯保养" + System.nanoTime();
        StartChainTest.tap(screen.findViewById(R.id.fl_iv_right));
        View dialog = StaffScreens.latestPopup();
        ((EditText) dialog.findViewById(R.id.input_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.input_content)).setText("周三上午电梯停运保养");
        dialog.findViewById(R.id.tvBtn_save).performClick();

        assertEquals("公告已发布", ShadowToast.getTextOfLatestToast());
        List<String> titles = StaffScreens.column(list, R.id.tv_title);
        assertTrue(titles.contains(title));
        // The content is read at the title's index, which relies on both columns listing rows in
        // the same order.
        assertEquals("周三上午电梯停运保养", StaffScreens.column(list, R.id.tv_anno_content).get(titles.indexOf(title)));

        // The title's index is used as the child position in the RecyclerView.
        list.getChildAt(titles.indexOf(title)).performClick();              // a tap on the text keeps it
        // The titles are read again after the tap, so the delete below uses the row's current
        // position.
        titles = StaffScreens.column(list, R.id.tv_title);
        assertTrue(titles.contains(title));

        list.getChildAt(titles.indexOf(title)).findViewById(R.id.iv_del_icon).performClick();
        assertEquals("公告已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(StaffScreens.column(list, R.id.tv_title).contains(title));
        // Only the new announcement is deleted; the known one must still be listed.
        assertTrue(StaffScreens.column(list, R.id.tv_title).contains("停水通知"));
    }
}
