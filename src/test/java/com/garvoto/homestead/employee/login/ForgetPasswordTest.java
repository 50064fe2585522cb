/*
 * Robolectric test of the forgotten password flow. requestCode taps "get code" while System.out is
 * captured, then reads the six-digit code from the line the server prints for the phone. The test
 * then checks the 60 second countdown, rejects a wrong code, resets the password with the right
 * code and logs in with the new password. reset builds a fresh screen and runs the whole form in
 * one call.
 */
package com.garvoto.homestead.employee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The SMS code printed by the server resets the password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * A seed account; the reset also changes its stored password on the server.
     */
    private static final String PHONE = "13800000005";

    @Before
    public void setUp() {
        TestEnv.start();
        // Clears saved preferences, so that no stored login from an earlier test leaks into this
        // one.
        SharePreUtils.getUtils().clearAllData();
    }

    private static void type(ForgetPasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps "get code" and returns the code that the SMS gateway (the server's console) sent. */
    private static String requestCode(ForgetPasswordActivity screen) {
        // The server prints outgoing SMS to the console, so stdout is redirected only for the
        // duration of the tap.
        PrintStream console = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            StartChainTest.tap(screen.findViewById(R.id.tvBtn_verificationCode));
        } finally {
            // Restored in finally, so that a failing tap does not leave later output captured.
            System.setOut(console);
        }
        // Matches a line such as "to 13800000005: 验证码 123456" and takes the six digits.
        Matcher m = Pattern.compile("to " + PHONE + ": 验证码 (\\d{6})").matcher(seen.toString());
        // On failure, the assertion message is the whole captured output.
        assertTrue(seen.toString(), m.find());
        return m.group(1);
    }

    private static ForgetPasswordActivity reset(String code, String password) {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.et_account, PHONE);
        // A null code means that a fresh one is requested through the button on this same screen.
        type(screen, R.id.et_verificationCode, code == null ? requestCode(screen) : code);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_passwordConfirm, password);
        StartChainTest.tap(screen.findViewById(R.id.tvBtn_resetPwd));
        return screen;
    }

    @Test
    public void codeResetsThePasswordWhichThenLogsIn() {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertEquals("忘记密码", screen.getTv_title().getText().toString());
        type(screen, R.id.et_account, PHONE);
        String code = requestCode(screen);
        assertEquals("验证码已发送！", ShadowToast.getTextOfLatestToast());
        TextView button = screen.findViewById(R.id.tvBtn_verificationCode);
        // Running the first posted tick turns the button into the countdown text and disables it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60S后获取", button.getText().toString());
        assertFalse(button.isEnabled());
        // After 61 seconds the countdown has run out and the button text is back to 获取验证码.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());

        // Prefixing "x" makes the code wrong, so the screen stays open with the server's error
        // toast.
        assertFalse(reset("x" + code, "654321").isFinishing());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());

        // The first screen is reused with the real code, which the failed attempt on the other
        // screen did not use up.
        type(screen, R.id.et_verificationCode, code);
        type(screen, R.id.et_password, "654321");
        type(screen, R.id.et_passwordConfirm, "654321");
        StartChainTest.tap(screen.findViewById(R.id.tvBtn_resetPwd));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The new password logs in and opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                StartChainTest.started(LoginTest.logIn(PHONE, "654321", true)));

        // A second reset with a freshly requested code also succeeds and sets the password to
        // 123456.
        assertTrue(reset(null, "123456").isFinishing());
    }
}
