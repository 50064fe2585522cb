package com.garvoto.homestead.employee.communitys.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the end of a translation on the main thread after a short delay.
 */
public class TimerUtils {

    public static void timerTranslation(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 1000);
    }
}
