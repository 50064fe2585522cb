/*
 * A password-reset screen. The user enters a phone number, requests a verification code, and
 * enters the new password twice. Clicks go through onViewClicked to either aboutVerificationCode
 * or toSubmit. Both call the presenter created in initView, which reports back through
 * getVerificationCodeSuccess or getVerificationCodeError and resetPasswordSuccess or
 * resetPasswordError. Requesting a code also starts a 60-second countdown tied to the code button.
 * onDestroy cancels that countdown.
 */
package com.garvoto.homestead.employee.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.login.presenter.ForgetPasswordPresenterImpl;
import com.garvoto.homestead.employee.login.view.ForgetPasswordView;
import com.garvoto.homestead.employee.utils.TimeCount;

/**
 * 忘记密码界面
 */

public class ForgetPasswordActivity extends QMBaseActivity<ForgetPasswordPresenterImpl> implements ForgetPasswordView{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_verificationCode)
    EditText etVerificationCode;
    @Bind(R.id.tvBtn_verificationCode)
    Button tvBtnVerificationCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_passwordConfirm)
    EditText etPasswordConfirm;
    @Bind(R.id.tvBtn_resetPwd)
    Button tvBtnResetPwd;

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("忘记密码");
        // Every click path except back calls mPresenter, so they depend on this assignment having
        // run during initView.
        mPresenter = new ForgetPasswordPresenterImpl(this);
    }

    @Override
    public String getAccount() {
        // The account goes through AppUtils.removeSpace, the same way toSubmit and
        // aboutVerificationCode prepare it.
        return AppUtils.removeSpace(etAccount.getText().toString());
    }

    @Override
    public String getVerificationCode() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void getVerificationCodeSuccess() {
        UIUtils.showToast("验证码已发送！");
    }

    @Override
    public void getVerificationCodeError(String errorMsg) {
        UIUtils.showToast(errorMsg);
    }

    @Override
    public void resetPasswordSuccess() {
        UIUtils.showToast("修改成功");
        // After a successful reset the screen closes, returning to whatever activity opened it.
        finish();
    }

    @Override
    public void resetPasswordError(String errorMsg) {
        UIUtils.showToast(errorMsg);
    }

    @OnClick({ R.id.iv_back, R.id.tvBtn_resetPwd, R.id.tvBtn_verificationCode })
    public void onViewClicked(View view) {
        // One handler serves all three bound click targets; an id not listed here falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvBtn_resetPwd:
                toSubmit();
                break;
            case R.id.tvBtn_verificationCode:
                aboutVerificationCode();
                break;
        }
    }

    /**
     * 确认修改密码
     */
    private void toSubmit() {
        // Every field goes through AppUtils.removeSpace before its emptiness check, and those
        // processed values, not the raw text, reach the presenter.
        String account = AppUtils.removeSpace(etAccount.getText().toString());
        if (TextUtils.isEmpty(account)) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        String verificationCode = AppUtils.removeSpace(etVerificationCode.getText().toString());
        if (TextUtils.isEmpty(verificationCode)) {
            UIUtils.showToast("请输入验证码");
            return;
        }
        String password = AppUtils.removeSpace(etPassword.getText().toString());
        if (TextUtils.isEmpty(password)) {
            UIUtils.showToast("请输入密码");
            return;
        }
        String passwordConfirm = AppUtils.removeSpace(etPasswordConfirm.getText().toString());
        if (TextUtils.isEmpty(passwordConfirm)) {
            UIUtils.showToast("请输入确认密码");
            return;
        }
        // The result comes back asynchronously through resetPasswordSuccess or resetPasswordError
        // rather than as a return value.
        mPresenter.resetPassword(account, verificationCode, password, passwordConfirm);
    }

    /**
     * 获取验证码
     */
    private void aboutVerificationCode() {
        String account = AppUtils.removeSpace(etAccount.getText().toString());
        // Writing the processed value back into the field shows the user the exact number that
        // will be used.
        etAccount.setText(account);
        if (TextUtils.isEmpty(account)) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        // Only the length is checked here. For example, a 10-character input is rejected, while
        // any 11-character input passes.
        if (account.length() != 11) {
            UIUtils.showToast("请输入正确手机号");
            return;
        }
        // The countdown starts as soon as the request is issued, not in
        // getVerificationCodeSuccess, so it runs even if sending later fails.
        mPresenter.sendVerificationCode();
        beginCount();
    }


    //---------------------"获取验证码"倒计时--------------------------
    private TimeCount timeCount;
    private void beginCount() {
        // The countdown object is created once for 60000 ms in 1000 ms steps and reused, so each
        // later request restarts the same instance.
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 1000, tvBtnVerificationCode);
        }
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running against the button once the activity is
        // being destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

}
