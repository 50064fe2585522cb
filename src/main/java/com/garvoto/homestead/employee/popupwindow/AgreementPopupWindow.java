/*
 * A confirmation popup that adds an agreement checkbox and a tappable agreement title to the base
 * popup. The OK button only passes through to the base click handling when the box is checked;
 * otherwise a toast asks the user to read and accept the agreement. Tapping the title opens the
 * URL given by setUrl in WebpagePreviewActivity, using the title text without its surrounding
 * brackets as the page name. setAgreementText writes those brackets and onViewClicked strips them,
 * so the two methods must stay in step.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.WebpagePreviewActivity;

public class AgreementPopupWindow extends BasePopupWindow {

    public AgreementPopupWindow(Context context, View parentView) {
        this(context, parentView, R.layout.popup_agreement);
    }

    public AgreementPopupWindow(Activity activity) {
        this(activity, R.layout.popup_agreement);
    }

    public AgreementPopupWindow(Context context, View parentView, int layoutId) {
        super(context, parentView, layoutId);
    }

    public AgreementPopupWindow(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    private CheckBox agreement_check;

    private TextView agreement_tv;

    @Override
    protected void initWindow(View rootView, PopupWindow window) {
        super.initWindow(rootView, window);
        // Runs inside the base constructor, after setup has inflated the layout; the title view is
        // bound through tryBindView so that taps on it reach onViewClicked.
        agreement_check = (CheckBox) findViewById(R.id.agreement_check);
        agreement_tv = tryBindView(R.id.agreement_tv);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.agreement_tv) {
            String name = "协议";
            if (agreement_tv != null) {
                CharSequence cs = agreement_tv.getText();
                // Strips one leading and one trailing bracket character, so a six-character label
                // becomes subSequence(1, 5); text of two characters or fewer keeps the fallback
                // name.
                if (cs != null && cs.length() > "《》".length()) {
                    name = cs.subSequence("《".length(), cs.length() - "》".length()).toString();
                }
            }
            WebpagePreviewActivity.gotoActivity(getContext(), name, this.url, 0);
        } else if (id == setOKId()) {
            // Expects the layout to hold agreement_check; this check replaces the base OK
            // handling, so dismiss and IOnButtons.onOK only run once the box is ticked.
            if (this.agreement_check.isChecked()) {
                super.onViewClicked(v);
            } else {
                UIUtils.showToast("请阅读并同意" + (agreement_tv == null ? "协议" : agreement_tv.getText().toString()));
            }
        } else {
            super.onViewClicked(v);
        }
    }

    public AgreementPopupWindow setUrl(String url) {
        this.url = url;
        return this;
    }

    public AgreementPopupWindow setAgreementState(boolean checked) {
        if (agreement_check != null) {
            agreement_check.setChecked(checked);
        }
        return this;
    }

    public AgreementPopupWindow setAgreementText(String text) {
        if (agreement_tv != null) {
            agreement_tv.setText("《");
            agreement_tv.append(text);
            agreement_tv.append("》");
        }
        return this;
    }

    private String url = null;

    public TextView getAgreementTextView() {
        return agreement_tv;
    }

    public CheckBox getCheckBox() {
        return agreement_check;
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
        return R.id.btn_confirm;
    }

    @Override
    protected int setNoId() {
        return R.id.btn_back;
    }
}
