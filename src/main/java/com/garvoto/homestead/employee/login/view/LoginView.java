/*
 * Contract between the login screen and its presenter: the screen supplies account and password
 * text, and receives login and user-info results or an error message.
 */
package com.garvoto.homestead.employee.login.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.bean.UserBean;

public interface LoginView extends IBaseView {
    String getAccount();

    String getPassword();

    void loginSuccess(LoginBean loginBean);

    void loginError(String msg);

    void getUserSuccess(UserBean userBean);

    String getTrueAccount();

    String getTruePwd();
}
