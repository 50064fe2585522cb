package com.garvoto.homestead.employee.mission;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.detail.ActivityMissionDetailsForService;
import com.garvoto.homestead.employee.login.ActivityLogin;
import com.garvoto.homestead.employee.login.LoginTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the work-order job tests share: logging in through the login screen, opening the Mission
 * tab, finding views by their text, and reading what the server holds (community 3 of the seed).
 */
public final class MissionScreens {

    private static ShadowActivity.IntentForResult opened;
    private static ActivityController<MainActivity> mainScreen;

    private MissionScreens() {
    }

    /** Logs in through ActivityLogin and returns the MainActivity it opens (Mission tab shown). */
    public static MainActivity login(String account) {
        TestEnv.start();
        ActivityLogin login = LoginTest.logIn(account, "123456", true);
        TestEnv.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return mainScreen.get();
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The card list page of the Mission tab that lists this dispose (undisposed, disposed...). */
    public static View page(MainActivity main, String dispose) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMission) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (dispose.equals(((FragmentMissionCard) c).getDispose())) return c.getView();
                }
            }
        }
        throw new AssertionError("no page " + dispose);
    }

    /** The card (rl_whole_card) that shows this contact name; fails when no card shows it. */
    public static View card(View root, String contact) {
        TextView name = text(root, contact);
        assertNotNull("no card of " + contact, name);
        View v = name;
        while (v.getId() != R.id.rl_whole_card) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the card of this contact on a page of the Mission tab and opens the detail it starts. */
    public static ActivityMissionDetailsForService open(MainActivity main, String dispose, String contact) {
        card(page(main, dispose), contact).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        mainScreen.pause();
        assertEquals(ActivityMissionDetailsForService.class.getName(), opened.intent.getComponent().getClassName());
        ActivityMissionDetailsForService detail = Robolectric
                .buildActivity(ActivityMissionDetailsForService.class, opened.intent).setup().get();
        idle();
        return detail;
    }

    /** Presses back on the detail opened last, hands its result to the Mission tab and resumes it. */
    public static void back(MainActivity main, Activity detail) {
        detail.onBackPressed();
        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        mainScreen.resume();
        idle();
    }

    /** The text of a TextView of the activity, by id. */
    public static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The status stamp shown on a card, or "" while the card counts down instead. */
    public static String stamp(View card) {
        View signet = card.findViewById(R.id.ll_status_signet);
        return signet.getVisibility() == View.VISIBLE
                ? ((TextView) card.findViewById(R.id.tv_status_signet)).getText().toString() : "";
    }

    /** The order as the server now holds it (staff/work/details with the saved token). */
    public static JsonObject order(int id) {
        return call("GET", "staff/work/details?token=" + SharePreUtils.getUtils().getToken() + "&id=" + id, null)
                .getAsJsonObject("data").getAsJsonObject("details");
    }

    public static JsonObject call(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(
                    c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A form value, URL-encoded. */
    public static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
