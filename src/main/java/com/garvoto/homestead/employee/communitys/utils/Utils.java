/*
 * Small helpers for the community screens: dp-to-pixel conversion handed to UIUtils, the screen
 * width from the system display metrics, the status bar height looked up as a framework dimen, an
 * optional fade-in, and a long-press PopupMenu. showPopupMenu ties the menu to an item position
 * and a TranslationState. The state given at show time sets both the label of the second entry and
 * which listener method that entry calls. The listener receives only the position.
 */
package com.garvoto.homestead.employee.communitys.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.communitys.enums.TranslationState;
import com.garvoto.homestead.employee.communitys.interfaces.OnItemClickPopupMenuListener;

/**
 * Sizes, status bar height, fade-in and the text long-press menu of the community screens.
 */
public class Utils {

    public static int dp2px(int dp) {
        return UIUtils.dip2px(dp);
    }

    public static int getScreenWidth() {
        // Resources.getSystem() gives the metrics of the whole display without needing a context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int calcStatusBarHeight(Context context) {
        // The dimen is looked up by name in the "android" package; getIdentifier returns 0 when
        // there is no such resource, and the height is then 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Fades the view in when withAnimation is true; otherwise it just stays as it is.
     */
    public static void startAlphaAnimation(View view, boolean withAnimation) {
        // When withAnimation is false nothing is started and nothing is cancelled.
        if (withAnimation) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }

    /**
     * 复制 / 翻译 (隐藏翻译 once translated) / 收藏 under the view. Copy puts the view's text on the
     * clipboard before the listener is told.
     */
    public static void showPopupMenu(Context context, OnItemClickPopupMenuListener listener, int position, View view, TranslationState state) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // The item ids 0, 1 and 2 are what the switch below matches, and the order argument equals
        // the id, so the entries appear in that order.
        popupMenu.getMenu().add(0, 0, 0, "复制");
        popupMenu.getMenu().add(0, 1, 1, state == TranslationState.END ? "隐藏翻译" : "翻译");
        popupMenu.getMenu().add(0, 2, 2, "收藏");
        // state is captured when the menu is built, so what the second entry does is fixed for as
        // long as this menu is open.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    // Only a TextView's text is copied; for any other view the listener is still
                    // told onItemClickCopy.
                    if (view instanceof TextView) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", ((TextView) view).getText()));
                    }
                    listener.onItemClickCopy(position);
                    break;
                case 1:
                    if (state == TranslationState.END) {
                        listener.onItemClickHideTranslation(position);
                    } else {
                        listener.onItemClickTranslation(position);
                    }
                    break;
                // Id 2, 收藏, is the only id left for the default branch.
                default:
                    listener.onItemClickCollection(position);
                    break;
            }
            // Returning true marks the click as handled.
            return true;
        });
        popupMenu.show();
    }
}
