/*
 * A yes/no popup whose OK button is disabled for a countdown each time it is shown, with the
 * remaining seconds appended to its label. show starts a CountDownTimer that ticks once a second;
 * the finish callback re-enables the button, restores the label and clears the timer, and dismiss
 * cancels a running timer before closing. isCountingDown reports whether countDownTimer is
 * non-null, so both paths set it back to null.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class YesNoCountDownPopupWindow extends YesNoPopupWindow {

    private int countDownTime = 10;

    private View okView;

    private TextView okTextView;

    private CharSequence okText = null;

    public YesNoCountDownPopupWindow(Activity activity) {
        super(activity);
    }

    public YesNoCountDownPopupWindow(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    protected void initWindow(View rootView, PopupWindow window) {
        super.initWindow(rootView, window);
        this.okView = this.getOkButton();
        // Only a visible OK view that is a TextView gets a countdown label; otherwise the button
        // is still disabled but its text is left alone.
        if (this.okView != null && this.okView.getVisibility() == View.VISIBLE
                && this.okView instanceof TextView) {
            this.okTextView = (TextView) this.okView;
            this.okText = this.okTextView.getText();
        }
    }

    public YesNoCountDownPopupWindow setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }

    public boolean isCountingDown() {
        return this.countDownTimer != null;
    }

    @Override
    public BasePopupWindow setOkText(CharSequence text) {
        // Stored so that updateOKText and onFinish rebuild the label from the plain text rather
        // than from a label that already carries a count.
        this.okText = text;
        return super.setOkText(text);
    }

    @Override
    public void show() {
        super.show();
        if (this.okView != null) {
            this.okView.setEnabled(false);
        }
        this.updateOKText(this.countDownTime);
        Log.e("CountDownPopupWindow", "before onTick "+System.currentTimeMillis());
        // The duration in milliseconds is seconds times 1000; for 10 seconds that is 10000 ms,
        // with a tick every 1000 ms.
        this.countDownTimer = new CountDownTimer(this.countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("CountDownPopupWindow", "onTick "+millisUntilFinished);
                Log.e("CountDownPopupWindow", "on onTick "+System.currentTimeMillis());
                double seconds = millisUntilFinished * 0.001;
                // Rounds to whole seconds and subtracts one: 9990 ms gives round(9.99) = 10, minus
                // 1 = 9, so "(9)" is appended to the label.
                long remaining = Math.round(seconds) - 1;
                updateOKText((int) remaining);
            }

            @Override
            public void onFinish() {
                if (okView != null) {
                    okView.setEnabled(true);
                }
                if (okTextView != null) {
                    okTextView.setText(okText);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public void dismiss() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.dismiss();
    }

    private CountDownTimer countDownTimer = null;

    private void updateOKText(int count) {
        if (this.okTextView != null) {
            StringBuilder sb = new StringBuilder(this.okText)
                    .append("(").append(count).append(")");
            this.okTextView.setText(sb);
        }
    }
}
