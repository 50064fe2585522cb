/*
 * Checks the Mission home after MissionScreens.login. It covers the personal card's texts and the
 * push alias and tags set for the account. It checks that a pull-down ends the refresh whether the
 * reload fails or succeeds. A second MainActivity must register extra receivers for the
 * mission_refresh and fp_refresh actions and drop them on destroy. The status button must flip
 * between two tagged icons, with the server's stored status following each flip. Where the screen
 * alone cannot prove a change, the server is read back through MissionScreens.call.
 */
package com.garvoto.homestead.employee.mission;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import cn.jpush.android.api.JPushInterface;

import static com.garvoto.homestead.employee.mission.MissionScreens.call;
import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mission home and working / resting status, from the Mission tab after login. */
@RunWith(RobolectricTestRunner.class)
public class MissionHomeTest {

    /**
     * The view must exist and be a TextView; otherwise the cast or getText throws and the test
     * fails.
     */
    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheSavedUserAndPushIdentityIsSet() {
        MainActivity main = login("13800000013");
        assertEquals("郑经理", text(main, R.id.tv_personal_name));
        assertEquals("经理", text(main, R.id.tv_community_career));
        assertEquals("23", text(main, R.id.tv_personal_id));
        assertEquals("服务优秀", text(main, R.id.tv_service_level));
        assertEquals("100%", text(main, R.id.tv_satisfaction));
        assertEquals("0", text(main, R.id.tv_unhandler));
        assertEquals("夏荷苑", text(main, R.id.tv_address));
        // The tags are compared as a set, so their order does not matter. The third tag is the
        // community number saved by the login, read back from SharePreUtils.
        assertEquals(new TreeSet<>(Arrays.asList("manager", "online", SharePreUtils.getUtils().getComNo())),
                JPushInterface.getTags());
        assertEquals("13800000013", JPushInterface.getAlias());
    }

    @Test
    public void pullDownReloadsTheStaffList() {
        MainActivity main = login("13800000013");
        ViewGroup refresh = main.findViewById(R.id.refreshLayout);
        TextView header = null;
        // Only direct children are searched; the last ClassicsHeader found wins, and header stays
        // null if there is none.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ClassicsHeader) header = (TextView) refresh.getChildAt(i);
        }
        // A finger goes down at y = 10 and moves in 40-pixel steps from 40 to 800, which is 20
        // moves. It lifts at 800, 790 pixels below the start, with each event's time offset by its
        // y in milliseconds and the lift at +900.
        Runnable pull = () -> {
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 40; y <= 800; y += 40) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        };
        // header is assigned inside the loop, so it is not effectively final; this copy lets the
        // lambda below read it.
        TextView shown = header;
        // The first load's refresh end runs during this 300 ms, so the header has settled before
        // the first pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the first load's refresh end has run
        TestEnv.offline(() -> {                                  // a failed reload ends the refresh too
            pull.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("刷新完成", shown.getText().toString());
        });
        pull.run();
        // This is read before any looper work runs, so the refreshing text is seen before the
        // reply is handled.
        assertEquals("正在刷新...", header.getText().toString());
        // the staff_list reply ends the refresh; a failed call would leave it spinning
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("刷新完成", header.getText().toString());
    }

    @Test
    public void closingTheMainScreenLetsGoOfItsRefreshReceivers() {
        login("13800000013");
        // The count taken here includes the receivers of the MainActivity opened by login.
        int before = refreshReceivers();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(refreshReceivers() > before);
        // Destroy has to unregister everything this screen added; the count must return exactly to
        // the earlier figure.
        again.pause().stop().destroy();
        assertEquals(before, refreshReceivers());
    }

    private static int refreshReceivers() {
        int n = 0;
        // A receiver whose filter has both actions is counted once.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("mission_refresh") || w.getIntentFilter().hasAction("fp_refresh")) n++;
        }
        return n;
    }

    @Test
    public void statusButtonSendsTheChosenStatus() {
        MainActivity main = login("13800000014");
        ImageView status = main.findViewById(R.id.iv_working_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // The account info request needs the token saved at login.
        String info = "staff/account/info?token=" + SharePreUtils.getUtils().getToken();

        status.performClick();
        assertEquals(R.mipmap.rest_status, status.getTag());
        // After the first click the icon tag is the rest icon, and the server's data.info.status
        // reads 0.
        assertEquals(0, call("GET", info, null).getAsJsonObject("data").getAsJsonObject("info").get("status").getAsInt());

        status.performClick();
        assertEquals(R.mipmap.working_status, status.getTag());
        // The second click flips back: the tag is the working icon and the stored status is 1.
        assertEquals(1, call("GET", info, null).getAsJsonObject("data").getAsJsonObject("info").get("status").getAsInt());
    }
}
