/*
 * Presenter contract for the login screen: log in, log in again, and fetch the current user.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface LoginPresenter extends IBasePresenter {


    //登陆
    void login();

    //重新登陆
    void reLogin();


    void getUser();

}
