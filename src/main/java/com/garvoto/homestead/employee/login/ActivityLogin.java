/*
 * Login screen that checks the phone number, password and agreement checkbox before asking
 * LoginPresenterImpl to log in. On success it saves the profile, tokens and counts through
 * SharePreUtils and AppUtils. It then loads the user, opens MainActivity, connects to RongIM with
 * the stored token and finishes. If a saved login has not timed out, initView skips the form and
 * fetches the user at once. Otherwise it may hide the register button, depending on a fixed
 * cut-off date.
 */
package com.garvoto.homestead.employee.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.bean.UserBean;
import com.garvoto.homestead.employee.im.IMAPPContext;
import com.garvoto.homestead.employee.login.presenter.LoginPresenterImpl;
import com.garvoto.homestead.employee.login.view.LoginView;
import com.garvoto.homestead.employee.utils.TxtUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 登录
 */
public class ActivityLogin extends QMBaseActivity<LoginPresenterImpl> implements LoginView {
    /**
     * These fields are filled by ActivityLogin$$ViewBinder and must not be private.
     */
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tvBtn_forget_password)
    TextView tvBtn_forget_password;
    @Bind(R.id.tvBtn_login)
    Button tvBtnLogin;
    @Bind(R.id.tvBtn_register)
    TextView tvBtn_register;
    @Bind(R.id.cbAgreement)
    CheckBox cbAgreement;

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created before the getUser call below can use it.
        mPresenter = new LoginPresenterImpl(this);
        // The checkbox text is turned into clickable agreement spans; the movement method makes
        // taps on those links work.
        cbAgreement.setText(TxtUtil.clickableAgreements(this, cbAgreement.getText().toString()),
                TextView.BufferType.SPANNABLE);
        //将内容区域变为可点击的链接
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        /**
         * 如果处于登录状态，则立马去进行登录
         */
        String truePwd = SharePreUtils.getUtils().getTruePwd();
        String account = SharePreUtils.getUtils().getAccount();
        String token = SharePreUtils.getUtils().getToken();
        LoginBean loginBean = AppUtils.getLoginBean();


        // isTimeOut receives 60 * 60 = 3600, and the saved login is reused only if the bean is not
        // empty and within that limit.
        if (!loginBean.isEmpty() && !loginBean.isTimeOut(60 * 60)) {
            //之前登录过
            mPresenter.getUser();
        } else {
            //登录过期,重新填写,不请求
            long startTime = AppUtils.setDate(System.currentTimeMillis(), 2023, 9, 1);
            long nowTime = System.currentTimeMillis();

            // isStartLogin stays true only until the current time passes startTime, after which
            // the register button is hidden.
            boolean isStartLogin=startTime<nowTime?false:true;

            if (!isStartLogin) {
                // INVISIBLE alone would keep the button's space, so its height is also set to
                // zero.
                tvBtn_register.setHeight(0);
                tvBtn_register.setVisibility(View.INVISIBLE);
            }
        }

    }

    @OnClick({R.id.tvBtn_forget_password, R.id.tvBtn_login, R.id.tvBtn_register})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view, which is one of the three views bound with a
        // click listener.
        switch (view.getId()) {
            case R.id.tvBtn_forget_password:
                goToForgetPassword();
                break;
            case R.id.tvBtn_login:
                aboutLogin();
                break;
            case R.id.tvBtn_register:
                toFakeRegister();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void goToForgetPassword() {
        startActivity(new Intent(ActivityLogin.this, ForgetPasswordActivity.class));
    }

    private void aboutLogin() {
        String phoneNumber = etAccount.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        // The length is checked on the raw text, while getAccount strips spaces. Example: a
        // 10-character entry stops here with a toast.
        if (phoneNumber.length() != 11) {
            UIUtils.showToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            UIUtils.showToast("请输入密码");
            return;
        }

        // Login goes ahead only once the user has ticked the agreement.
        if (!cbAgreement.isChecked()) {
            UIUtils.showToast("请仔细阅读并同意用户协议");
            return;
        }

        // login takes no arguments, and the view exposes the credentials to it through the getters
        // below.
        mPresenter.login();
    }


    /**
     * 去注册
     */
    private void toFakeRegister() {
        startActivity(new Intent(this, FakeRegisterActivity.class));
    }

    @Override
    public String getAccount() {
        // Spaces are removed before the account is handed to the presenter.
        return AppUtils.removeSpace(etAccount.getText().toString());
    }

    @Override
    public String getPassword() {
        return AppUtils.removeSpace(etPassword.getText().toString());
    }

    @Override
    public String getTrueAccount() {
        // Unlike getAccount, this and getTruePwd return the stored credentials, not the form's
        // text.
        return AppUtils.removeSpace(SharePreUtils.getUtils().getAccount());
    }

    @Override
    public String getTruePwd() {
        return AppUtils.removeSpace(SharePreUtils.getUtils().getTruePwd());
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        SharePreUtils.getUtils().saveAccount(loginBean.getProfile().getAccount());
        // The password is stored as typed, whereas getPassword supplies a copy with spaces
        // removed.
        SharePreUtils.getUtils().saveTruePwd(etPassword.getText().toString());
        SharePreUtils.getUtils().saveToken(loginBean.getToken());
        SharePreUtils.getUtils().saveHeadImage(loginBean.getProfile().getIcon());
        SharePreUtils.getUtils().saveWorkNumber(loginBean.getProfile().getStaff_number());
        SharePreUtils.getUtils().saveTrueName(loginBean.getProfile().getUsername());
        SharePreUtils.getUtils().saveStatus(loginBean.getProfile().getStatus() + "");
        SharePreUtils.getUtils().saveRongyunToken(loginBean.getRongyun_token());
        SharePreUtils.getUtils().saveComNo(loginBean.getProfile().getCommunity_id());
        SharePreUtils.getUtils().saveComName(loginBean.getProfile().getCommunity_name());
        SharePreUtils.getUtils().saveExpiryTime(loginBean.getExpiry_time());

        //保存请求时间
        loginBean.setRequest_time(System.currentTimeMillis());
        // The bean is stamped with the current time before saving, so it records when this login
        // happened.
        AppUtils.saveLoginBean(loginBean);


        // A successful login chains into getUser, whose result arrives in getUserSuccess.
        mPresenter.getUser();

    }

    @Override
    public void loginError(String Msg) {

    }

    @Override
    public void getUserSuccess(UserBean bean) {

        // Statistics are stored as strings, so numeric counts are concatenated with an empty
        // string.
        SharePreUtils.getUtils().saveUntreatedCount(bean.getInfo().getStatistics().getUndisposedCount() + "");
        SharePreUtils.getUtils().saveHandledCount(bean.getInfo().getStatistics().getDisposedCount() + "");
        SharePreUtils.getUtils().saveFinishedCount(bean.getInfo().getStatistics().getFinishedCount() + "");
        SharePreUtils.getUtils().saveSatisfactionPercentage(bean.getInfo().getStatistics().getGrade());

        startActivity(new Intent(ActivityLogin.this, MainActivity.class));
        // rongyuLogin only starts an asynchronous connect, so finish runs without waiting for it.
        rongyuLogin();
        finish();
        AppUtils.saveUserBean(bean);
    }

    private void rongyuLogin() {
        final String rongyunToken = SharePreUtils.getUtils().getRongyunToken();
        // The connect is attempted only with a non-empty stored token; otherwise no IM connection
        // is made.
        if (null != rongyunToken && rongyunToken.length() > 0) {
            RongIM.connect(rongyunToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // Once connected, IMAPPContext registers the user info provider with RongIM.
                    new IMAPPContext(ActivityLogin.this).init(ActivityLogin.this);
                    // The result of this offline-message setting is not acted on in either
                    // callback.
                    RongIMClient.getInstance().setOfflineMessageDuration(1, new RongIMClient.ResultCallback<Long>() {

                        @Override
                        public void onSuccess(Long aLong) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {

                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }

    }

    @Override
    public void finish() {
        super.finish();
    }
}
