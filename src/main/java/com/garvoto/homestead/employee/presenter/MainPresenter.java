/*
 * Presenter contract for the main screen: submitting a scan result, checking for the newest app
 * version, and showing or closing the update confirmation popup.
 */
package com.garvoto.homestead.employee.presenter;

import android.content.Context;

import com.example.hxy_baseproject.base.IBasePresenter;
import com.garvoto.homestead.employee.ppw.UpdateToNewestVersionPop;

public interface MainPresenter extends IBasePresenter {

    void afterScan();

    void showConfirmDialog(Context context, UpdateToNewestVersionPop.MyPopupWindowOnClickListener listener);


    void cancelPop();

    void confirmPop();

    void getNewestVersion();
}
