/*
 * Robolectric tests of MainActivity after a seed login. Each of the five bottom tabs must show its
 * own fragment and be the only selected tab, and two presses of back must finish the activity and
 * kill the process. When the installed version is older than the server's newest, an update popup
 * offers the download. installVersion edits the shadow package info that the version check reads.
 */
package com.garvoto.homestead.employee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.communitys.CommunityFragment;
import com.garvoto.homestead.employee.login.LoginTest;
import com.garvoto.homestead.employee.mission.FragmentMission;
import com.garvoto.homestead.employee.mission_service.FragmentMissionService;
import com.garvoto.homestead.employee.open_door.FragmentOpenCarGate;
import com.garvoto.homestead.employee.open_door.FragmentOpenPersonDoor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen: the five tabs, the double back to exit, the update popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestEnv.start();
        SharePreUtils.getUtils().clearAllData();
        // Each test starts logged in, because MainActivity loads its pages for the stored session.
        LoginTest.logIn("13800000001", "123456", true);
    }

    /** Sets the installed app's version (the server's newest is 1.0). */
    public static void installVersion(String version) {
        // Changes versionName in Robolectric's package info, so the app reads this version as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = version;
    }

    @Test
    public void eachTabShowsItsFragmentAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and pages are parallel arrays: tab i must show a fragment of class pages[i].
        int[] tabs = {R.id.ll_shop, R.id.ll_Housekeeper, R.id.ll_Opendoor, R.id.ll_RemoteGate, R.id.ll_mine};
        Class<?>[] pages = {FragmentMission.class, CommunityFragment.class, FragmentOpenPersonDoor.class,
                FragmentOpenCarGate.class, FragmentMissionService.class};
        // Going from the last tab to the first makes every tap, including the first tab's, switch
        // away from a different tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            StartChainTest.tap(main.findViewById(tabs[i]));
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> shown = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown.add(f);
            }
            // Exactly one fragment may be visible after a tap.
            assertEquals(1, shown.size());
            assertEquals(pages[i], shown.get(0).getClass());
            for (int j = 0; j < tabs.length; j++) {
                // Only the tapped tab is selected and every other tab is not.
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
            }
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The record of killed processes is cleared, so the check below sees only this exit.
        ShadowProcess.clearKilledProcesses();
        // The first back press only shows the toast, and the activity stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon after the first finishes the activity and kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newerVersionOnTheServerOffersItsDownload() {
        // 0.9.1 is older than the server's 1.0, so the popup shows once the main looper idles.
        installVersion("0.9.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirming starts an ACTION_VIEW intent for the download URL and finishes MainActivity.
        StartChainTest.tap(popup.getContentView().findViewById(R.id.confirm));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/homestead-staff.apk", download.getDataString());
        assertTrue(main.isFinishing());
    }
}
