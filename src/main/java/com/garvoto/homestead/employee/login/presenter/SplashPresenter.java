/*
 * Presenter contract for the splash screen; it adds nothing to IBasePresenter.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface SplashPresenter extends IBasePresenter {
}
