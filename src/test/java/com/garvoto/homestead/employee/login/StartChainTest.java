/*
 * Robolectric tests of the launch chain. After a three-second delay, SplashActivity shows the
 * agreement popup, and agreeing leads through GuideActivity to ActivityLogin. Refusing closes the
 * splash and any page opened from the popup's links. A later start with a saved agreement and
 * version goes straight to login. The public static helpers tap, started and agreementAfterDelay
 * are shared by the other test classes, and tap is needed wherever a ButterKnife click must work.
 */
package com.garvoto.homestead.employee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.base.WebpagePreviewActivity;
import com.garvoto.homestead.employee.communitys.others.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/** The launcher's agreement popup, its links, the guide and the routing by version. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void setUp() {
        TestEnv.start();
        SharePreUtils.getUtils().clearAllData();
    }

    /** Runs the splash delay and returns the agreement popup's view. */
    public static View agreementAfterDelay() {
        // The splash waits three seconds on the main looper before it shows the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView();
        assertEquals("重要提示", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        return root;
    }

    /**
     * Clicks and lets the main looper run. ButterKnife ignores clicks until a runnable that its
     * last click posted has run; one dropped by an earlier test would block every later click.
     */
    public static void tap(View view) {
        // Reflection reaches the private static flag and sets it back to true before every click.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static, so the receiver object passed is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling runs the runnable that re-enables clicks, as well as any work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String started(android.app.Activity from) {
        // getNextStartedActivity consumes the recorded intent and returns null when none is left,
        // which makes this line throw a NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingSetsUpTheSdksAndTheGuideLeadsToLogin() {
        // The emoji data is emptied first, so the later check shows that agreeing loaded it.
        DataCenter.emojiDataSources.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(agreementAfterDelay().findViewById(R.id.tvBtn_save));
        assertTrue(AppUtils.isAgreeSecret());
        assertFalse(DataCenter.emojiDataSources.isEmpty());
        assertEquals(GuideActivity.class.getName(), started(splash));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View start = guide.findViewById(R.id.tvBtn_start);
        // The guide has four pages, and index 3 is the last one, where the start button is
        // visible.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        tap(start);
        // Starting from the guide saves the version "1.0"; laterStartsGoStraightToLogin relies on
        // this to skip the guide.
        assertEquals("1.0", AppUtils.getVersionCodeStr());
        assertEquals(ActivityLogin.class.getName(), started(guide));
    }

    @Test
    public void refusingClosesTheAppAndTheLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View popup = agreementAfterDelay();
        TextView text = popup.findViewById(R.id.tv_content);
        // The popup text carries two ClickableSpans, and the second one opens the privacy page in
        // WebpagePreviewActivity.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://privacy.example/", page.getStringExtra("url"));
        // The preview is built from the intent that the link started, so it loads the URL from
        // that intent's extra.
        WebpagePreviewActivity preview = Robolectric.buildActivity(WebpagePreviewActivity.class, page).setup().get();
        assertEquals("https://privacy.example/",
                shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());

        // Refusing finishes both the splash and the preview, and leaves the agreement unsaved.
        tap(popup.findViewById(R.id.tvBtn_cancel));
        assertTrue(splash.isFinishing());
        assertTrue(preview.isFinishing());
        assertFalse(AppUtils.isAgreeSecret());
    }

    @Test
    public void laterStartsGoStraightToLogin() {
        // A saved agreement and version make the splash skip both the popup and the guide.
        AppUtils.saveAgreeSecret(true);
        AppUtils.saveVersionCode("1.0");
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        left.finish();                                         // closed before the delay ends (a denied permission)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Because the first splash was already finishing, its delayed runnable starts nothing.
        assertNull(shadowOf(left).getNextStartedActivity());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the delay has run.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(ActivityLogin.class.getName(), started(splash));
    }
}
