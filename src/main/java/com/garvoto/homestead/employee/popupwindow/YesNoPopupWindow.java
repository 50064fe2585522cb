/*
 * The standard two-button popup on popup_yes_no, mapping the save button to OK and the cancel
 * button to No, and showing or hiding the line_center view according to which of the two buttons
 * are shown.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.utils.BitMarkUtil;

public class YesNoPopupWindow extends BasePopupWindow {

    public YesNoPopupWindow(Context context, View parentView) {
        this(context, parentView, R.layout.popup_yes_no);
    }

    public YesNoPopupWindow(Activity activity) {
        this(activity, R.layout.popup_yes_no);
    }

    public YesNoPopupWindow(Context context, View parentView, int layoutId) {
        super(context, parentView, layoutId);
    }

    public YesNoPopupWindow(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    protected int setTitleId() {
        return R.id.tv_title;
    }

    @Override
    protected int setContentId() {
        return R.id.tv_content;
    }

    @Override
    protected int setOKId() {
        return R.id.tvBtn_save;
    }

    @Override
    protected int setNoId() {
        return R.id.tvBtn_cancel;
    }

    private View line_center = null;

    @Override
    protected void initWindow(View rootView, PopupWindow window) {
        super.initWindow(rootView, window);
        // Looked up without a click listener, since setButtonShow only shows or hides it.
        this.line_center = this.findViewById(R.id.line_center);
    }

    @Override
    public BasePopupWindow setButtonShow(int btns) {
        BasePopupWindow ret = super.setButtonShow(btns);
        if (this.line_center != null) {
            long mask = btns;
            boolean ok = BitMarkUtil.has(mask, BUTTON_OK);
            boolean no = BitMarkUtil.has(mask, BUTTON_NO);
            // Hidden when exactly one of OK and No is shown and visible otherwise: BUTTON_OK (1)
            // hides it, BUTTON_OK_NO (3) shows it, and BUTTON_CANCEL (4), which has neither flag,
            // also shows it.
            if (ok != no) {
                this.line_center.setVisibility(View.GONE);
            } else {
                this.line_center.setVisibility(View.VISIBLE);
            }
        }
        return ret;
    }
}
