/*
 * Walks the app from its launcher screen to the main screen in one Robolectric test and prints
 * each screen's class name and title along the way. show prints a screen and returns it unchanged.
 * open builds the screen that the previous one asked to start, so each step works only if the
 * screen before it called startActivity. run first calls TestEnv.start, so the app's requests
 * reach the local backend and Rx runs synchronously. It then goes through splash, the agreement
 * popup, the guide, login and the main screen in that order, because each step needs the intent
 * left by the one before.
 */
package com.garvoto.homestead.employee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.login.ActivityLogin;
import com.garvoto.homestead.employee.login.GuideActivity;
import com.garvoto.homestead.employee.login.LoginTest;
import com.garvoto.homestead.employee.login.SplashActivity;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start for a local run (README.md): the backend replacement, then the manifest's
 * launcher under Robolectric, walked as a first-time user does it (agree, guide, log in with a
 * seed account), printing each screen it shows. Not part of the suite: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The text of the base activity's own title view wins over the window title, but only when
     * that view exists and its text is non-empty; otherwise the Activity title is printed.
     */
    private static <T extends Activity> T show(T screen) {
        CharSequence title = screen.getTitle();
        if (screen instanceof QMBaseActivity && ((QMBaseActivity<?>) screen).getTv_title() != null
                && !TextUtils.isEmpty(((QMBaseActivity<?>) screen).getTv_title().getText())) {
            title = ((QMBaseActivity<?>) screen).getTv_title().getText();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " - " + title);
        return screen;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The shadow removes the intent from its queue of started activities, so each screen's
        // start intent can be read once only.
        Intent next = shadowOf(from).getNextStartedActivity();
        return show(Robolectric.buildActivity(type, next).setup().get());
    }

    @Test
    public void run() {
        TestEnv.start();
        System.out.println("backend replacement: " + System.getProperty("server.url"));
        // setup drives the activity through create, start and resume, so its layout exists before
        // it is printed.
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());

        // The popup's title and the labels of its two buttons are printed, and then its confirm
        // button is tapped.
        View agreement = StartChainTest.agreementAfterDelay();
        TextView ok = agreement.findViewById(R.id.tvBtn_save);
        System.out.println("popup: " + ((TextView) agreement.findViewById(R.id.tv_title)).getText()
                + " [" + ok.getText() + " / " + ((TextView) agreement.findViewById(R.id.tvBtn_cancel)).getText() + "]");
        StartChainTest.tap(ok);

        Activity guide = open(splash, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The start button is tapped only after the pager has been moved to item index 3.
        StartChainTest.tap(guide.findViewById(R.id.tvBtn_start));
        // The login screen is built from the intent the guide started and is logged in with the
        // seed account and its password.
        Activity login = LoginTest.logIn(open(guide, ActivityLogin.class), "13800000001", "123456", true);
        System.out.println("logged in as 13800000001");
        MainActivity main = open(login, MainActivity.class);
        // Idling the main looper runs work that MainActivity posted during setup, such as fragment
        // transactions, so the fragment list below is filled.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only the fragments that are currently visible are printed, so hidden tabs that are
            // still added are left out.
            if (tab.isVisible()) {
                System.out.println("tab: " + tab.getClass().getSimpleName());
            }
        }
    }
}
