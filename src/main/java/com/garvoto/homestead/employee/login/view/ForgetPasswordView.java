/*
 * Lists what the forgot-password screen supplies to its presenter (account, verification code, new
 * password) and the success and error callbacks for each request.
 */
package com.garvoto.homestead.employee.login.view;

import com.example.hxy_baseproject.base.IBaseView;

public interface ForgetPasswordView extends IBaseView {
    String getAccount();

    String getVerificationCode();

    String getPassword();

    void getVerificationCodeSuccess();

    void getVerificationCodeError(String msg);

    void resetPasswordSuccess();

    void resetPasswordError(String msg);
}
