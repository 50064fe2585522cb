// Stand-in for FloatBall (com.huxq17.floatball.libarary, not served by any registry): a ball floating over other apps in a system overlay window.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;

public class FloatBallManager {

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    public interface IFloatBallPermission {
        /** Asked by show when the overlay permission is missing. */
        boolean onRequestFloatBallPermission();

        boolean hasFloatBallPermission(Context context);

        void requestFloatBallPermission(Activity activity);
    }

    private final Context context;
    private final FloatBallCfg ballCfg;
    private final WindowManager windowManager;
    private ImageView ball;
    private OnFloatBallClickListener clickListener;
    private IFloatBallPermission permission;

    public FloatBallManager(Context context, FloatBallCfg ballCfg) {
        this.context = context;
        this.ballCfg = ballCfg;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * No menu items can be added here, so the menu stays empty and a click goes to the
     * OnFloatBallClickListener.
     */
    public FloatBallManager(Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this(context, ballCfg);
    }

    public int getMenuItemSize() {
        return 0;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        clickListener = listener;
    }

    public void setPermission(IFloatBallPermission permission) {
        this.permission = permission;
    }

    /**
     * Adds the ball unless it is shown; without the overlay permission it asks for it instead.
     */
    public void show() {
        if (permission != null && !permission.hasFloatBallPermission(context)) {
            permission.onRequestFloatBallPermission();
            return;
        }
        if (ball != null) {
            return;
        }
        ball = new ImageView(context);
        ball.setImageDrawable(ballCfg.icon);
        ball.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onFloatBallClick();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ballCfg.size, ballCfg.size,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = ballCfg.gravity.value;
        windowManager.addView(ball, params);
    }

    public void hide() {
        if (ball != null) {
            windowManager.removeView(ball);
            ball = null;
        }
    }
}
