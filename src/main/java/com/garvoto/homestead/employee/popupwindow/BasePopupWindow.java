/*
 * Builds a full-screen, focusable PopupWindow from a layout and wires its title, content and up to
 * three buttons, with the view ids supplied by subclasses through the set...Id hooks, where 0
 * means the view is absent. The constructor inflates the layout, looks up the views, attaches one
 * shared click listener to each button it finds, creates the window and finally calls initWindow
 * so subclasses can bind their own views. Clicks flow from that listener to onViewClicked, which
 * dispatches to onOkClicked, onNoClicked or onCancelClicked; each of these dismisses the window
 * before notifying the IOnButtons callback. Setters return this for chaining.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoto.homestead.employee.utils.BitMarkUtil;

public class BasePopupWindow {

    private Context context = null;

    private View parent = null;

    private View root = null;

    private PopupWindow popupWindow = null;

    private View title_v = null;

    private View content_v = null;

    private View ok_btn = null;

    private View no_btn = null;

    private View cancel_btn = null;

    /**
     * Button ids cached from the hooks at construction and compared against clicked view ids in
     * onViewClicked.
     */
    private int ok = 0;

    private int no = 0;

    private int cancel = 0;

    protected int setTitleId() {
        return 0;
    }

    protected int setContentId() {
        return 0;
    }

    protected int setOKId() {
        return 0;
    }

    protected int setNoId() {
        return 0;
    }

    protected int setCancelId() {
        return 0;
    }

    public BasePopupWindow(Context context, View parent, int layoutId) {
        this.context = context;
        this.parent = parent;
        setup(layoutId);
    }

    public BasePopupWindow(Activity activity, int layoutId) {
        // Anchors the popup to the activity's content view, which show uses as the parent for
        // centering.
        this(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content), layoutId);
    }

    /**
     * The hooks are called here, during the superclass constructor, so overrides must not depend
     * on subclass field state; initWindow runs last so subclass code sees the root, the bound
     * views and the window.
     */
    private void setup(int layoutId) {
        this.root = LayoutInflater.from(this.context).inflate(layoutId, null);
        this.title_v = this.findViewById(this.setTitleId());
        this.content_v = this.findViewById(this.setContentId());
        this.ok = this.setOKId();
        this.no = this.setNoId();
        this.cancel = this.setCancelId();
        this.ok_btn = this.tryBindView(ok);
        this.no_btn = this.tryBindView(no);
        this.cancel_btn = this.tryBindView(cancel);
        // MATCH_PARENT in both directions makes the popup fill the window it is shown in.
        this.popupWindow = new PopupWindow(this.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setFocusable(true);
        this.initWindow(this.root, this.popupWindow);
    }

    public View getTitleView() {
        return title_v;
    }

    public View getContentView() {
        return content_v;
    }

    public View getOkButton() {
        return ok_btn;
    }

    public View getNoButton() {
        return no_btn;
    }

    public View getCancelButton() {
        return cancel_btn;
    }

    public Context getContext() {
        return context;
    }

    protected void initWindow(View rootView, PopupWindow window) {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    protected void onViewClicked(View v) {
        // Ids are compared in the order OK, cancel, no, so if two hooks return the same id the
        // earlier branch wins; ids matching none of them are ignored.
        int id = v.getId();
        if (id == ok) {
            this.onOkClicked();
        } else if (id == cancel) {
            this.onCancelClicked();
        } else if (id == no) {
            this.onNoClicked();
        }
    }

    protected void onOkClicked() {
        // The window is dismissed before the callback runs, and with no callback set the click
        // only closes it.
        this.dismiss();
        if (this.buttons != null) {
            this.buttons.onOK();
        }
    }

    protected void onNoClicked() {
        this.dismiss();
        if (this.buttons != null) {
            this.buttons.onNo();
        }
    }

    protected void onCancelClicked() {
        this.dismiss();
        if (this.buttons != null) {
            this.buttons.onCancel();
        }
    }

    protected <T extends View> T tryBindView(int id) {
        // An id of 0 skips the lookup, so hooks left at their default bind nothing and return
        // null.
        View v = id != 0 ? this.findViewById(id) : null;
        if (v != null) {
            v.setOnClickListener(this.clickListener);
        }
        return (T) v;
    }

    public <T extends View> T findViewById(int id) {
        // Any exception from the lookup yields null, so callers treat a failed lookup like a
        // missing view.
        try {
            return this.root.<T>findViewById(id);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Set the really title
     *
     * @param text The CharSequence to set on title view.
     */
    public BasePopupWindow setTitleText(CharSequence text) {
        // Ignored when no title view was found or it is not a TextView; the other text setters
        // follow the same rule.
        if (this.title_v != null && this.title_v instanceof TextView) {
            ((TextView) this.title_v).setText(text);
        }
        return this;
    }

    public BasePopupWindow setContentText(CharSequence text) {
        if (this.content_v != null && this.content_v instanceof TextView) {
            ((TextView) this.content_v).setText(text);
        }
        return this;
    }

    public BasePopupWindow setOkText(CharSequence text) {
        if (this.ok_btn != null && this.ok_btn instanceof TextView) {
            ((TextView) this.ok_btn).setText(text);
        }
        return this;
    }

    public BasePopupWindow setNoText(CharSequence text) {
        if (this.no_btn != null && this.no_btn instanceof TextView) {
            ((TextView) this.no_btn).setText(text);
        }
        return this;
    }

    public BasePopupWindow setCancelText(CharSequence text) {
        if (this.cancel_btn != null && this.cancel_btn instanceof TextView) {
            ((TextView) this.cancel_btn).setText(text);
        }
        return this;
    }

    private IOnButtons buttons = null;

    public BasePopupWindow setOnButtons(IOnButtons buttons) {
        this.buttons = buttons;
        return this;
    }

    public IOnButtons getOnButtons() {
        return buttons;
    }

    public BasePopupWindow setOnDismiss(PopupWindow.OnDismissListener onDismiss) {
        // popupWindow is created in the constructor, so this and the other window delegates can be
        // called any time after construction.
        this.popupWindow.setOnDismissListener(onDismiss);
        return this;
    }

    public static final int BUTTON_OK = 1;

    public static final int BUTTON_NO = 2;

    public static final int BUTTON_OK_NO = 3;

    public static final int BUTTON_CANCEL = 4;

    public static final int BUTTON_OK_CANCEL = 5;

    /**
     * @param btns is bit mask
     */
    public BasePopupWindow setButtonShow(int btns) {
        // Each button found is made VISIBLE when its flag is in the mask and GONE otherwise; for
        // example BUTTON_OK_NO (3 = 1 | 2) shows OK and No and hides Cancel, and buttons missing
        // from the layout are skipped.
        View ok = this.getOkButton();
        if (ok != null) {
            if (BitMarkUtil.has(btns, BUTTON_OK)) {
                ok.setVisibility(View.VISIBLE);
            } else {
                ok.setVisibility(View.GONE);
            }
        }
        View no = this.getNoButton();
        if (no != null) {
            if (BitMarkUtil.has(btns, BUTTON_NO)) {
                no.setVisibility(View.VISIBLE);
            } else {
                no.setVisibility(View.GONE);
            }
        }
        View cancel = this.getCancelButton();
        if (cancel != null) {
            if (BitMarkUtil.has(btns, BUTTON_CANCEL)) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public BasePopupWindow setFocusable(boolean focusable) {
        this.popupWindow.setFocusable(focusable);
        return this;
    }

    public boolean isFocusable() {
        return this.popupWindow.isFocusable();
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public void show() {
        // Centers the window over the parent view with no offset.
        this.popupWindow.showAtLocation(this.parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * 得到当前标题
     */
    public CharSequence getTitleText() {
        View view = getTitleView();
        if (view != null && view instanceof TextView) {
            return ((TextView) view).getText();
        }
        // Returns an empty string rather than null when there is no text view, so callers can use
        // the result directly.
        return "";
    }

    /**
     * 得到当前内容
     */
    public CharSequence getContentText() {
        View view = getContentView();
        if (view != null && view instanceof TextView) {
            return ((TextView) view).getText();
        }
        return "";
    }

    /**
     * Callback for the three buttons; each method runs after the popup has been dismissed.
     */
    public interface IOnButtons {

        void onOK();

        void onNo();

        void onCancel();
    }
}
