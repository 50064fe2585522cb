/*
 * Splash-screen presenter that only passes request replies on to BasePresenterImpl. It holds a
 * SplashModuleImpl, which declares no requests, so neither override adds behaviour of its own.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.login.module.SplashModuleImpl;
import com.garvoto.homestead.employee.login.view.SplashView;

public class SplashPresenterImpl extends BasePresenterImpl<SplashView> implements SplashPresenter {

    private SplashModuleImpl module;

    public SplashPresenterImpl(SplashView view) {
        super(view);

        module = new SplashModuleImpl();
    }

    @Override
    public void requestSuccess(JsonObject jsonObject, int action) {
        super.requestSuccess(jsonObject, action);
    }

    @Override
    public void requestError(String msg, int action) {
        super.requestError(msg, action);
    }

}
