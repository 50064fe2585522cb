/*
 * Collects an owner's phone number, verification code and name and registers the owner for the
 * community and house ids passed in the intent. Requesting a code checks the phone number, and a
 * confirmed send starts a countdown on the code button. Submitting checks all three inputs and
 * calls the presenter. A successful registration returns account_id and estate_id to the caller
 * with RESULT_OK and finishes. Both requests are told apart by their request codes in the
 * presenter callbacks.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;
import com.garvoto.homestead.employee.utils.TimeCount;

/**
 * 描述： 业主注册
 */
public class OwnerRegisterActivity extends QMBaseActivity<EnterFaceInfoPresenter> implements EnterFaceInfoView {
    /**
     * Both ids stay 0 when the intent lacks the matching extras, and they are sent as they are.
     */
    private int house_id;
    private int community_id;

    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_verificationCode)
    EditText etVerificationCode;
    @Bind(R.id.tvBtn_verificationCode)
    Button tvBtnVerificationCode;
    @Bind(R.id.et_nick_name)
    EditText et_nick_name;
    @Bind(R.id.tvBtn_resetPwd)
    Button tvBtnResetPwd;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private TimeCount timeCount;


    @Override
    public int setLayoutId() {
        return R.layout.activity_owner_register;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("忘记密码");
        mPresenter = new EnterFaceInfoPresenterImpl(this);
        Intent intent = getIntent();
        if(intent != null){
            // The keys "community_id" and "house_id" must match the ones written in openIt.
            community_id = intent.getIntExtra("community_id", community_id);
            house_id = intent.getIntExtra("house_id", house_id);
        }
    }

    @OnClick({R.id.iv_back, R.id.tvBtn_resetPwd, R.id.tvBtn_verificationCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tvBtn_resetPwd:
                toSubmit();
                break;
            case R.id.tvBtn_verificationCode:
                aboutVerificationCode();
                break;
        }
    }

    private void toSubmit() {
        // Spaces are removed before the empty check, so an input of only spaces counts as empty.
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

        String ownerName = AppUtils.removeSpace(et_nick_name.getText().toString());
        if(TextUtils.isEmpty(ownerName)){
            UIUtils.showToast("请输入业主姓名");
            return;
        }

        // Only the account, owner name and the two ids are passed to the presenter.
        mPresenter.submitOwnerRegister(AppUtils.getUserToken(), account,
                ownerName,
                community_id, house_id);
    }

    private void aboutVerificationCode() {
        String account = AppUtils.removeSpace(etAccount.getText().toString());
        // Writes the space-free number back into the field, so the user sees exactly what is sent.
        etAccount.setText(account);
        if (TextUtils.isEmpty(account)) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        // Only the length is checked here; any 11-character string passes.
        if (account.length() != 11) {
            UIUtils.showToast("请输入正确手机号");
            return;
        }
        mPresenter.sendVerificationCode(AppUtils.getUserToken(), account);
    }


    private void beginCount() {
        // Created on the first confirmed send and reused on later sends.
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 1000, tvBtnVerificationCode);
        }
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the screen is torn down, so it does not keep running against
        // the button.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestSuccess(BaseBean bean, int requestCode) {
        switch (requestCode) {
            case Constants.RequestCode_OwnerRegister: { // owner register
                // Gson throws here if data is not a JSON object, and the next lines throw if
                // account_id or estate_id is absent.
                JsonObject jsonObject = bean.getData().getAsJsonObject();
                Intent intent = new Intent();
                intent.putExtra("account_id", jsonObject.get("account_id").getAsInt());
                intent.putExtra("estate_id", jsonObject.get("estate_id").getAsInt());
                // The caller reads account_id and estate_id from this intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case Constants.RequestCode_SendOwnerRegisterVerificationCode: // send verification code
                UIUtils.showToast("验证码已发送！");
                // The countdown starts only after the server confirms the send, not when the
                // button is tapped.
                beginCount();
                break;
        }
    }

    @Override
    public void onRequestError(BaseBean bean, int requestCode) {
        switch (requestCode) {
            case Constants.RequestCode_OwnerRegister: // owner register
                // The server message is appended to the toast so the user sees why the request
                // failed.
                UIUtils.showToast("信息提交失败 "+bean.getMessage());
                break;
            case Constants.RequestCode_SendOwnerRegisterVerificationCode: // send verification code
                UIUtils.showToast("验证码发送失败 " + bean.getMessage());
                break;
        }
    }

    /**
     * Failures that arrive as a plain message are ignored, so the user gets no toast for them.
     */
    @Override
    public void onRequestError(String message, int requestCode) {

    }

    public static void openIt(Context context,
                              int communityId,
                              int houseId,
                              int requestCode){
        Intent intent = new Intent(context, OwnerRegisterActivity.class);
        intent.putExtra("community_id", communityId);
        intent.putExtra("house_id", houseId);
        // A request code of 0 or below, or a non-Activity context, opens the screen without a
        // result coming back.
        if(requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
