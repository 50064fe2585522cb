/*
 * Turns an app icon Drawable into a Bitmap on API 26 and later: a BitmapDrawable yields its own
 * bitmap, an AdaptiveIconDrawable is flattened into a new ARGB_8888 bitmap, and any other type or
 * any exception yields null.
 */
package com.garvoto.homestead.employee.utils;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * 这是专门为Android8.0 及更高版本准备的处理
 * <p>
 * 也可加载drawable动态处理.
 */
class AppIconHelperV26 {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Bitmap getAppIcon(PackageManager packageManager, Drawable adaptiveIcon) {
        try {
            if (adaptiveIcon instanceof BitmapDrawable) {
                return ((BitmapDrawable) adaptiveIcon).getBitmap();
            } else if (adaptiveIcon instanceof AdaptiveIconDrawable) {
                // The background goes at index 0 so LayerDrawable draws it first and the
                // foreground lands on top.
                Drawable[] layers = new Drawable[2];
                layers[0] = ((AdaptiveIconDrawable) adaptiveIcon).getBackground();
                layers[1] = ((AdaptiveIconDrawable) adaptiveIcon).getForeground();

                LayerDrawable layerDrawable = new LayerDrawable(layers);

                int width = layerDrawable.getIntrinsicWidth();
                int height = layerDrawable.getIntrinsicHeight();

                // createBitmap throws if either intrinsic dimension is zero or negative, and the
                // catch below turns that into a null return.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);

                // The bounds match the canvas, so both layers are scaled to fill the whole bitmap.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);

                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
