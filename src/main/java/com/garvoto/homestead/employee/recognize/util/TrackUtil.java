/*
 * Decides whether two rectangles mark the same face by checking that their overlap covers at least
 * a given fraction of each rectangle's own area.
 */
package com.garvoto.homestead.employee.recognize.util;

import android.graphics.Rect;

public class TrackUtil {

    public static boolean isSameFace(float scale, Rect rect1, Rect rect2) {
        int left = Math.max(rect1.left, rect2.left);
        int top = Math.max(rect1.top, rect2.top);
        int right = Math.min(rect1.right, rect2.right);
        int bottom = Math.min(rect1.bottom, rect2.bottom);
        // The product can be positive even when both spans are negative, which is why the return
        // also checks left < right and top < bottom.
        int crossArea = (right - left) * (bottom - top);
        // Both rectangles must meet the threshold. For example, two 10x10 rectangles offset by 2
        // in x share an area of 80, so scale 0.8 passes and 0.9 fails.
        return left < right && top < bottom && rect2.width() * rect2.height() * scale <= crossArea && rect1.width() * rect1.height() * scale <= crossArea;
    }

}
