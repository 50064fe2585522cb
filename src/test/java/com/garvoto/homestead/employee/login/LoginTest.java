/*
 * Robolectric tests of ActivityLogin. The form checks must each stop a login, and the register
 * button stays invisible. A seed login must save its account data and connect IM, and a wrong
 * password must show the server's message. A stored login opens MainActivity directly until its
 * request time is too old. The static logIn helpers fill the form and tap login; other test
 * classes reuse them.
 */
package com.garvoto.homestead.employee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.im.IMAPPContext;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

/** The login form, its checks and the stored login, and the register button's date check. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestEnv.start();
        // Clears saved preferences, so that no stored login makes the screen jump straight to
        // MainActivity.
        SharePreUtils.getUtils().clearAllData();
    }

    /** Fills the login form and taps the login button; returns the login screen. */
    public static ActivityLogin logIn(String account, String password, boolean agreed) {
        // Builds a new login screen and fills it through the overload below.
        return logIn(Robolectric.buildActivity(ActivityLogin.class).setup().get(), account, password, agreed);
    }

    /**
     * Fills an existing screen, so a caller can retry on the same activity.
     */
    public static ActivityLogin logIn(ActivityLogin login, String account, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(agreed);
        // tap idles the main looper, so the login request and its toast or navigation have
        // finished on return.
        StartChainTest.tap(login.findViewById(R.id.tvBtn_login));
        return login;
    }

    @Test
    public void eachFormCheckStopsTheLoginAndRegisterStaysHiddenAfterItsDate() {
        // Each row holds an account, a password and the toast expected. 1380000000 has ten digits,
        // so it fails the format check.
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"1380000000", "123456", "请输入正确手机号"},
                {"13800000002", "", "请输入密码"},
                {"13800000002", "123456", "请仔细阅读并同意用户协议"}};
        for (String[] c : cases) {
            // A reference comparison, so only the last row leaves the agreement unchecked; the
            // others reach the agreement check only if an earlier one passes.
            ActivityLogin login = logIn(c[0], c[1], c != cases[3]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            // The register button stays hidden for every failed attempt.
            assertEquals(View.INVISIBLE, login.findViewById(R.id.tvBtn_register).getVisibility());
        }
        // No failed attempt saves a login bean.
        assertTrue(AppUtils.getLoginBean().isEmpty());
    }

    @Test
    public void seedAccountLogsInSavesWhatTheAppReadsAndConnectsIm() {
        // The provider is cleared first, so the final check proves that this login installed it.
        RongIM.setUserInfoProvider(null, false);
        ActivityLogin login = logIn("13800000002", "123456", true);
        assertEquals(MainActivity.class.getName(), StartChainTest.started(login));
        assertTrue(login.isFinishing());
        SharePreUtils sp = SharePreUtils.getUtils();
        assertEquals("13800000002", sp.getAccount());
        assertEquals("1", sp.getComNo());
        assertEquals("春华小区", sp.getComName());
        assertEquals("30", sp.getExpiryTime());
        assertEquals("李客服", AppUtils.getUserBean().getInfo().getUsername());
        // The IM connection finishes through posted work, so the provider is only set after the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RongIM.getUserInfoProvider() instanceof IMAPPContext);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActivityLogin login = logIn("13800000002", "654321", true);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedLoginOpensMainUntilItTimesOut() {
        // The first login stores the login bean that the next screen reads.
        assertEquals(MainActivity.class.getName(), StartChainTest.started(logIn("13800000004", "123456", true)));
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // A second login screen finds the stored bean and opens MainActivity without the form.
        assertEquals(MainActivity.class.getName(), StartChainTest.started(again));

        // Moves the stored request_time 61 minutes (3,660,000 ms) back, which makes the saved
        // login count as expired.
        JsonObject stored = new Gson().fromJson(SharePreUtils.getUtils().getStringCache("login_bean"), JsonObject.class);
        stored.addProperty("request_time", stored.get("request_time").getAsLong() - 61 * 60 * 1000L);
        AppUtils.saveLoginBean(stored.toString());
        ActivityLogin expired = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // An expired bean leaves the user on the login form, so nothing is started.
        assertNull(shadowOf(expired).getNextStartedActivity());
    }
}
