/*
 * Base for popups whose subclass supplies the layout, animation style and view setup.
 * initPopupWindow inflates the layout, builds a focusable PopupWindow, calls initView and then
 * addListener, and can install a touch handler that dismisses the popup when a tap lands outside
 * the view with id pop_layout. initPopupWindow must run before isShowing, setFocusable or any show
 * method, since those use popupWindow without a null check. Every dismissal is forwarded to the
 * OnPopupWindowDismissListener, and T is the caller's listener type, stored for subclasses through
 * getListener.
 */
package com.garvoto.homestead.employee.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvoto.homestead.employee.R;

/**
 * @description PopupWindow的基类
 */
public abstract class BasePopWindow<T> implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    /**
     * setListenerDismiss and setOnDismissListener both write this one field, so the last call
     * wins.
     */
    private OnPopupWindowDismissListener listenerDismiss;

    public void setListenerDismiss(OnPopupWindowDismissListener listenerDismiss) {
        this.listenerDismiss = listenerDismiss;
    }

    private View contentView;
    private T listener;
    /**
     * Passed to PopupWindow.setAnimationStyle during initPopupWindow.
     */
    protected abstract int getAnimationId();

    /**
     * 是否允许触屏空白处销毁PopupWindow
     * 默认是允许的
     */
    private boolean cancelOnTouchOutside = true;

    /**
     * Returns the layout resource; it must contain a view with id pop_layout when
     * cancelOnTouchOutside is true, and for getHeight.
     */
    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    /**
     * Called by initPopupWindow right after initView, while the popup is not yet shown.
     */
    protected void addListener() {
        this.disMiss();
    }

    /**
     * Must be set before initPopupWindow, which reads the flag once when it decides whether to
     * install the touch handler.
     */
    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public T getListener() {
        return listener;
    }

    /**
     * Sizes the popup to fill its parent in both directions.
     */
    public void initPopupWindow(Context context, @Nullable T listener) {
        initPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, listener);
    }

    public void initPopupWindow(Context context, int width, int height, T listener) {
        this.listener = listener;
        this.context = context;
        // Inflated with a null parent, so the size comes from the width and height arguments
        // rather than the layout root's params.
        contentView = LayoutInflater.from(context).inflate(setLayoutId(), null);
        popupWindow = new PopupWindow(contentView, width,
                height, true);
        popupWindow.setFocusable(true);
        // Lets the PopupWindow itself dismiss on touches outside its window bounds.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(getAnimationId());//设置动画
        initView(contentView);
        addListener();
        if (cancelOnTouchOutside) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // pop_layout's bounds are relative to its parent while the event is relative
                    // to contentView, so the test matches only when pop_layout is a direct child
                    // of the root; for example, with top 400 and bottom 1000, a release at y=200
                    // is above the box and dismisses.
                    int top = contentView.findViewById(R.id.pop_layout).getTop();
                    int bottom = contentView.findViewById(R.id.pop_layout).getBottom();
                    int right = contentView.findViewById(R.id.pop_layout).getRight();
                    int left = contentView.findViewById(R.id.pop_layout).getLeft();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    // Only ACTION_UP is tested, so a drag that ends inside pop_layout does not
                    // dismiss.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top || y > bottom || x > right || x < left) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                    // Returning true consumes every touch that reaches the content view itself.
                    return true;
                }
            });
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup centred with no offset; the inflated view serves only as the parent argument
     * of showAtLocation.
     */
    public void showPop(Context context, @LayoutRes int resId) {
        View rootView = LayoutInflater.from(context).inflate(resId, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void showDropDown(View anchor) {
        if (anchor != null) {
            // Below API 24 the built-in drop-down placement is used; from N onward the position is
            // computed from the anchor's screen location, e.g. an anchor at (0, 300) with height
            // 100 puts the popup at (0, 400).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(anchor);
            } else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0], location[1] + anchor.getHeight());
            }
        }
    }

    public void showAbove(View anchor) {
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The negative measured height lifts the popup above the anchor's top; until
            // contentView has been measured this is 0 and the popup starts at the anchor's top.
            int height = -contentView.getMeasuredHeight();
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1] + height);
        }
    }

    public void disMiss() {
        // Null-guarded, so it can run before initPopupWindow without effect.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public int getHeight() {
        if (contentView == null || popupWindow == null) {
            return 0;
        }
        View pop_layout = contentView.findViewById(R.id.pop_layout);
        // UNSPECIFIED specs let pop_layout report its natural height regardless of the popup's
        // size; 0 is returned before initialisation.
        pop_layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return pop_layout.getMeasuredHeight();
    }

    @Override
    public void onDismiss() {
        // PopupWindow calls this on every dismissal, whether from disMiss, an outside touch or the
        // back key.
        if (listenerDismiss != null) {
            listenerDismiss.onDismiss();
        }
    }

    public void setOnDismissListener(OnPopupWindowDismissListener listenerDismiss) {
        this.listenerDismiss = listenerDismiss;
    }

    // 回调接口
    public interface OnPopupWindowDismissListener {
        void onDismiss();
    }
}
