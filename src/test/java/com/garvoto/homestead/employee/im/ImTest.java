/*
 * Robolectric tests of the Rong IM wiring. One test checks that logging in installs IMAPPContext
 * as the Rong user info provider, which answers with names taken from the server. Another checks
 * the conversation list screen's title. The last one sends Rong push broadcasts straight to the
 * application: an arrived message must not reach the notification tray, and a click must start
 * SplashActivity.
 */
package com.garvoto.homestead.employee.im;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.login.SplashActivity;
import com.garvoto.homestead.employee.mission.MissionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM connection, user info and conversation list; the Rong push callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    @Test
    public void loginConnectsImAndOwnersAreNamedFromTheServer() {
        // The provider is cleared first, so the check below can only pass if login installed it.
        RongIM.setUserInfoProvider(null, false);
        MissionScreens.login("13800000002");
        assertTrue(RongIM.getUserInfoProvider() instanceof IMAPPContext);
        // Looks up a seed owner's account id; the name comes from the server, and the portrait is
        // an empty URI.
        UserInfo owner = RongIM.getUserInfoProvider().getUserInfo("acc_302");
        assertEquals("acc_302", owner.getUserId());
        assertEquals("陈芳", owner.getName());
        assertEquals("", owner.getPortraitUri().toString());
    }

    @Test
    public void conversationListOpensWithItsTitle() {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertEquals("会话列表", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void rongPushIsKeptFromTheTrayAndItsClickOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // A Rong arrived-message broadcast with a title and content, like one the push service
        // would send.
        Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "陈芳").putExtra(PushMessageReceiver.EXTRA_CONTENT, "你好");
        app.sendBroadcast(push);
        // Broadcast receivers run on the main looper, so the receiver only runs once the looper is
        // idled.
        MissionScreens.idle();
        NotificationManager tray = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty tray shows that the receiver swallowed the message instead of posting a
        // notification.
        assertEquals(0, shadowOf(tray).size());

        // setAction changes the same intent object, so the click carries the same title and
        // content extras.
        app.sendBroadcast(push.setAction(PushMessageReceiver.ACTION_MESSAGE_CLICKED));
        MissionScreens.idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
