package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.mission_service.intoface.FaceShots;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.LoginTest;
import com.garvoto.homestead.employee.widget.WheelView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the Mine-page tests do as the user: log in, pick in the wheel and date dialogs, read rows. */
public final class StaffScreens {

    private StaffScreens() {
    }

    /** Logs in through ActivityLogin with a seed account (password 123456) and waits for the user. */
    public static void login(String account) {
        TestEnv.start();
        LoginTest.logIn(account, "123456", true);
        TestEnv.waitFor(() -> !SharePreUtils.getUtils().getStringCache("user_bean").isEmpty());
    }

    /** The content of the popup window shown last. */
    public static View latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolls the shown wheel dialog to the item at index, lets it settle and presses 确定. */
    public static void pickInWheel(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_view_wv);
        shadowOf(Looper.getMainLooper()).idle();
        wheel.scrollTo(0, index * rowHeight(wheel));
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        confirmWheel();
    }

    /** Presses 确定 in the shown wheel dialog as it stands. */
    public static void confirmWheel() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the screen's list down and waits until its refresh header has ended. */
    static void pullDown(Activity screen) {
        ViewGroup refresh = screen.findViewById(R.id.refreshLayout);
        pull(refresh, true);
        TestEnv.waitFor(() -> "刷新完成".contentEquals(((TextView) refresh.getChildAt(1)).getText()));
    }

    private static int rowHeight(WheelView wheel) {
        return ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
    }

    /** Sets the shown date dialog to the day (month 1-based) and presses its positive button. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in every row the list shows. */
    static List<String> column(RecyclerView list, int id) {
        return FaceShots.column(list, id);
    }

    /** Drags the refresh layout down (a refresh) or up (a load-more) and lets go. */
    public static void pull(ViewGroup refresh, boolean down) {
        long t = SystemClock.uptimeMillis();
        int from = down ? 0 : 800, step = down ? 40 : -40;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, 100, from + step * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, from + step * 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
