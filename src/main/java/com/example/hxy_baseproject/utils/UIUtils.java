/*
 * Shows short toasts and converts dp to pixels, both through the application instance.
 */
package com.example.hxy_baseproject.utils;

import android.widget.Toast;

import com.example.hxy_baseproject.BaseApp;

public class UIUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dp) {
        float density = BaseApp.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * density + 0.5f);
    }
}
