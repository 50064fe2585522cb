/*
 * Collects a name, a phone number as account, a password, a community name and agreement consent,
 * then checks them in a fixed order. A tap on the register button runs toSubmit. The first failed
 * check shows a toast and stops. When every check passes, the screen only shows a confirmation
 * popup that closes the activity when dismissed. The entered values are not passed on anywhere in
 * this class.
 */
package com.garvoto.homestead.employee.login;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;
import com.garvoto.homestead.employee.utils.TxtUtil;

/**
 * 假注册界面
 */

public class FakeRegisterActivity extends QMBaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_community)
    EditText et_community;
    @Bind(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * The layout returned here must contain every id bound by the matching ViewBinder, or binding
     * fails.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_fake_register;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleText("注册");

        // 设置可点击的协议
        cbAgreement.setText(TxtUtil.clickableAgreements(this,cbAgreement.getText().toString()), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the clickable spans in the checkbox text react to taps; without
        // it the agreement links would show but do nothing.
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({ R.id.tvBtn_register })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBtn_register:
                toSubmit();
                break;
        }
    }

    private void toSubmit() {
        // Fields are not trimmed, so a name of only spaces passes this check. With an empty name
        // and a bad phone number, only the name toast appears, because each failed check returns
        // at once.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            UIUtils.showToast("请输入姓名");
            return;
        }
        String account = et_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            UIUtils.showToast("请输入账号");
            return;
        }
        // A non-empty account must still pass AppUtils.checkPhoneNumber before the password is
        // looked at.
        if (!AppUtils.checkPhoneNumber(account)) {
            UIUtils.showToast("请输入正确的手机号作为账号");
            return;
        }
        if (TextUtils.isEmpty(et_password.getText().toString())) {
            UIUtils.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(et_community.getText().toString())) {
            UIUtils.showToast("请您分管的小区名");
            return;
        }
        // Consent is checked last, so the user is asked about it only after every text field is
        // valid.
        if (!cbAgreement.isChecked()) {
            UIUtils.showToast("请仔细阅读并同意用户协议");
            return;
        }
        // 弹框显示信息提交成功
        new YesNoPopupWindow(this)
                .setContentText("信息提交成功，请等待您所属的物业公司审核。")
                .setButtonShow(BasePopupWindow.BUTTON_OK)
                .setOnDismiss(() -> finish())
                .show();
    }
}
