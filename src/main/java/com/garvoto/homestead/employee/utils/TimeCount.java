/*
 * A CountDownTimer that drives a resend-code TextView. On each tick it shows the seconds left and
 * disables the view; on finish it restores the label and enables it again. The caller must call
 * start() and should cancel the timer if the view goes away.
 */
package com.garvoto.homestead.employee.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private TextView tv_time;


    public TimeCount(long millisInFuture, long countDownInterval, TextView tv_time) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.tv_time = tv_time;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        tv_time.setText("获取验证码");
        tv_time.setEnabled(true);
        tv_time.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        // Integer division truncates, so 59500 ms left shows 59.
        tv_time.setText(millisUntilFinished / 1000 + "S后获取");
        tv_time.setClickable(false);
        tv_time.setEnabled(false);
    }
}
