/*
 * Tests the settings screen's account deletion notice and logout, and the about screen's version
 * label, agreement page and update check. Each test starts TestEnv and clears shared preferences
 * first, so the login needed by the logout test is made inside that test. Popups are read through
 * latestPopup, which requires the newest PopupWindow to be showing, and taps go through
 * StartChainTest.tap.
 */
package com.garvoto.homestead.employee.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.LoginTest;
import com.garvoto.homestead.employee.login.SplashActivity;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.main.MainActivityTest;
import com.garvoto.homestead.employee.mission_service.ActivityAbout;
import com.garvoto.homestead.employee.mission_service.ActivityAboutUs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings (logout, account deletion notice) and about (version, agreement, update). */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {

    @Before
    public void setUp() {
        TestEnv.start();
        // Clearing after start means no token or login carries over from an earlier test.
        SharePreUtils.getUtils().clearAllData();
    }

    private static View latestPopup() {
        // Only the newest PopupWindow is checked, so each call must follow the tap that opens the
        // wanted popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void deletionShowsItsNoticeAndLogoutClearsTheLoginAndReturnsToSplash() {
        LoginTest.logIn("13800000003", "123456", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", setting.getTv_title().getText().toString());
        StartChainTest.tap(setting.findViewById(R.id.llLogoff));
        // The test pins only the contact number, using contains rather than the whole notice.
        assertTrue(text(latestPopup(), R.id.tv_content).contains("400-000-0000"));

        StartChainTest.tap(setting.findViewById(R.id.llLogout));
        View confirm = latestPopup();
        assertEquals("您确定要退出当前登录的账号吗？", text(confirm, R.id.tv_content));
        StartChainTest.tap(confirm.findViewById(R.id.tvBtn_save));
        // Confirming logout is expected to leave an empty token and an empty login bean, start
        // SplashActivity and finish the settings screen.
        assertEquals("", SharePreUtils.getUtils().getToken());
        assertTrue(AppUtils.getLoginBean().isEmpty());
        assertEquals(SplashActivity.class.getName(), StartChainTest.started(setting));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionOpensTheAgreementAndChecksForUpdates() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals("关于", about.getTv_title().getText().toString());
        assertEquals("版本:V1.0", text(about.getWindow().getDecorView(), R.id.version_tv));
        StartChainTest.tap(about.findViewById(R.id.check_update));
        // With the version as installed at start, the check finds nothing newer.
        assertEquals("您使用的是最新版本", ShadowToast.getTextOfLatestToast());

        StartChainTest.tap(about.findViewById(R.id.user_agreement));
        Intent page = shadowOf(about).getNextStartedActivity();
        ActivityAboutUs us = Robolectric.buildActivity(ActivityAboutUs.class, page).setup().get();
        // The agreement button's intent builds ActivityAboutUs, whose WebView must have loaded the
        // agreement address.
        assertEquals("https://user.example/",
                shadowOf((WebView) us.findViewById(R.id.webView)).getLastLoadedUrl());

        // After installVersion("0.9.1"), the same button is expected to open the update popup
        // instead of the toast.
        MainActivityTest.installVersion("0.9.1");
        StartChainTest.tap(about.findViewById(R.id.check_update));
        assertEquals("发现新版本，是否立即更新？", text(latestPopup(), R.id.content_prime));
        StartChainTest.tap(latestPopup().findViewById(R.id.confirm));
        // Confirming the update starts an activity whose data is the download address, and the
        // about screen finishes.
        assertEquals("https://download.example/homestead-staff.apk",
                shadowOf(about).getNextStartedActivity().getDataString());
        assertTrue(about.isFinishing());
    }
}
