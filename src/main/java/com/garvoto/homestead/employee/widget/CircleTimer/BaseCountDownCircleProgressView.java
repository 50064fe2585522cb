package com.garvoto.homestead.employee.widget.CircleTimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Count-down part of the circle timer: runs a timer from the remaining time down to zero, once a
 * second, redraws the view and passes each tick and the end to the listener. Subclasses draw the
 * remaining part from getTotalMillis() and getRemainMillis().
 */
public abstract class BaseCountDownCircleProgressView extends View {

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static final long INTERVAL = 1000;
    private CountDownTimer timer;
    private long totalMillis;
    private long remainMillis;

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Counts down the whole time: the circle starts full.
     */
    public void startCountDown(long millisInFuture, OnCountDownListener listener) {
        startCountDown(millisInFuture, millisInFuture, listener);
    }

    /**
     * Counts down remainMillis out of totalMillis: the circle starts at remainMillis / totalMillis.
     * A running count-down is stopped first.
     */
    public void startCountDown(long totalMillis, long remainMillis, final OnCountDownListener listener) {
        stopCountDown();
        this.totalMillis = totalMillis;
        this.remainMillis = remainMillis;
        invalidate();
        timer = new CountDownTimer(remainMillis, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                BaseCountDownCircleProgressView.this.remainMillis = millisUntilFinished;
                invalidate();
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                BaseCountDownCircleProgressView.this.remainMillis = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected long getTotalMillis() {
        return totalMillis;
    }

    protected long getRemainMillis() {
        return remainMillis;
    }
}
