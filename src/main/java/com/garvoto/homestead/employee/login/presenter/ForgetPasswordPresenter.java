/*
 * Presenter contract for password recovery: request a verification code and reset the password.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface ForgetPasswordPresenter extends IBasePresenter {

    void sendVerificationCode();
    void resetPassword(String phone, String captcha, String password, String rePassword);
}
