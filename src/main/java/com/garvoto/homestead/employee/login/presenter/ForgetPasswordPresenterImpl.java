/*
 * Connects ForgetPasswordView to ForgetPasswordModuleImpl. The presenter passes itself as the
 * callback for both requests. When a reply arrives, requestSuccess or requestError switches on the
 * request code the module attached to pick the matching view method.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.login.module.ForgetPasswordModule;
import com.garvoto.homestead.employee.login.module.ForgetPasswordModuleImpl;
import com.garvoto.homestead.employee.login.view.ForgetPasswordView;

public class ForgetPasswordPresenterImpl extends BasePresenterImpl<ForgetPasswordView> implements ForgetPasswordPresenter {

    private ForgetPasswordModule module;

    public ForgetPasswordPresenterImpl(ForgetPasswordView view) {
        super(view);

        module = new ForgetPasswordModuleImpl();
    }

    @Override
    public void sendVerificationCode() {

        // The phone number is read from the view rather than taken as a parameter, unlike
        // resetPassword.
        module.sendVerificationCode(view.getAccount(),this);

    }

    @Override
    public void resetPassword(String phone, String captcha, String password, String rePassword) {

        module.forgetPassword(phone, captcha, password, rePassword, this);

    }

    @Override
    public void requestSuccess(JsonObject jsonObject, int action) {
        // The base handler runs first; a request code other than the two below is handled by it
        // alone.
        super.requestSuccess(jsonObject, action);

        switch (action){

            case Constants.RequestCode_GetVerificationCode:

                view.getVerificationCodeSuccess();

                break;

            case Constants.RequestCode_ResetPassword:

                view.resetPasswordSuccess();

                break;

        }

    }

    @Override
    public void requestError(BaseBean baseBean, int action) {
        super.requestError(baseBean, action);

        switch (action){


            case Constants.RequestCode_GetVerificationCode:

                // The view receives only the message text from the BaseBean, not the whole bean.
                view.getVerificationCodeError(baseBean.getMessage());

                break;

            case Constants.RequestCode_ResetPassword:

                view.resetPasswordError(baseBean.getMessage());

                break;

        }

    }

}
