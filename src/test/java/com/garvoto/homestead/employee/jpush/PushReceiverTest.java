/*
 * Robolectric tests of the JPush receiver, driven by broadcasting the intents that JPush would
 * send. A received notice must play the sound for its type and reload the mission lists. An opened
 * notice must start the detail screen that fits the logged-in staff member's type. The push helper
 * builds each intent and idles the main looper so that the receiver and any reloads finish.
 * unconfirmedCard reads the worker's mission page inside MainActivity.
 */
package com.garvoto.homestead.employee.jpush;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.detail.ActivityDetailRepairHost;
import com.garvoto.homestead.employee.detail.ActivityDetailUnhandledWorker;
import com.garvoto.homestead.employee.mission.FragmentMission;
import com.garvoto.homestead.employee.mission.FragmentMissionCard;
import com.garvoto.homestead.employee.mission.MissionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The JPush receiver, sent the notices it handles (received and opened). */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * Puts the type and request id into the JSON string extra that the receiver reads, broadcasts
     * the intent and then idles so that the receiver and its network reloads complete.
     */
    private static void push(String action, String type, String requestId) {
        Intent notice = new Intent(action);
        notice.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"requestId\":\"" + requestId + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(notice);
        MissionScreens.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The name on a card of the worker's 未确认 tab, or null. */
    private static TextView unconfirmedCard(MainActivity main, String contact) {
        // Assumes the first fragment in MainActivity's manager is the mission page, as it is right
        // after login.
        FragmentMission mission = (FragmentMission) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment tab : mission.getChildFragmentManager().getFragments()) {
            // Each child tab is a FragmentMissionCard; the one whose dispose value is "undisposed"
            // is the 未确认 list.
            if ("undisposed".equals(((FragmentMissionCard) tab).getDispose())) {
                return MissionScreens.text(tab.getView(), contact);
            }
        }
        // Reaching this line means no child tab had that dispose value.
        throw new AssertionError("no 未确认 tab");
    }

    @Test
    public void receivedNoticePlaysItsSoundAndReloadsTheLists() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source gets an empty MediaInfo, so the shadow players accept any sound
        // resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Records every MediaPlayer the receiver creates, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = MissionScreens.login("13800000003");
        assertNotNull(unconfirmedCard(main, "刘明"));
        // order 103 is dealt with elsewhere; the next notice brings the list up to date
        MissionScreens.call("POST", "api/employee/dealLists", "token=" + SharePreUtils.getUtils().getToken()
                + "&listId=103&result=" + MissionScreens.enc("已修好"));

        // A type 2 received notice reloads the lists, so 刘明's card for order 103 disappears.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "2", "103");
        assertNull(unconfirmedCard(main, "刘明"));
        // The same order id is used for each remaining type, because only the sound differs.
        for (String type : new String[]{"1", "3", "4", "9"}) {
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", type, "103");
        }
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            sounds.add(player.getSourceResId());
        }
        // Five notices create five players in order, so types map to sounds: 2 to new_fix_misson,
        // 1 to new_complaint_misson, 3 to new_appointment, 4 to new_audit_misson, and 9 to
        // out_time_remind.
        assertEquals(java.util.Arrays.asList(R.raw.new_fix_misson, R.raw.new_complaint_misson,
                R.raw.new_appointment, R.raw.new_audit_misson, R.raw.out_time_remind), sounds);
    }

    @Test
    public void openedNoticeShowsTheOrderByTheStaffType() {
        Application app = RuntimeEnvironment.getApplication();
        // This account opens a type 4 notice in ActivityDetailRepairHost, titled 审核详情.
        MissionScreens.login("13800000001");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "4", "108");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetailRepairHost.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the started intent, so it reads the order id that the
        // receiver put there.
        Activity host = Robolectric.buildActivity(ActivityDetailRepairHost.class, opened).setup().get();
        assertEquals("审核详情", text(host, R.id.tv_common_title));
        assertEquals("吴磊", text(host, R.id.tv_button_card_name));

        // A second login replaces the session, and the worker account gets
        // ActivityDetailUnhandledWorker for type 2 instead.
        MissionScreens.login("13800000003");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "2", "104");
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetailUnhandledWorker.class.getName(), opened.getComponent().getClassName());
        Activity worker = Robolectric.buildActivity(ActivityDetailUnhandledWorker.class, opened).setup().get();
        assertEquals("报修详情", text(worker, R.id.tv_common_title));
        assertEquals("客厅灯不亮", text(worker, R.id.tv_content));
    }
}
