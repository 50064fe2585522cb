/*
 * Main-screen presenter that passes scan and version requests to MainModuleImpl, giving itself as
 * the callback. It routes each reply back to the view by its request code. It holds one
 * UpdateToNewestVersionPop, which is created on the first showConfirmDialog call and reused after
 * that.
 */
package com.garvoto.homestead.employee.presenter;

import android.content.Context;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.bean.AfterScanBean;
import com.garvoto.homestead.employee.bean.NewestVersionBean;
import com.garvoto.homestead.employee.module.MainModule;
import com.garvoto.homestead.employee.module.MainModuleImpl;
import com.garvoto.homestead.employee.ppw.UpdateToNewestVersionPop;
import com.garvoto.homestead.employee.view.MainView;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {


    private MainModule module;
    /**
     * Built only once, so the context and listener from the first showConfirmDialog call stay
     * attached to it.
     */
    private UpdateToNewestVersionPop popupWindow;

    public MainPresenterImpl(MainView view) {
        super(view);
        module = new MainModuleImpl();
    }

    @Override
    public void afterScan() {
        // All five values are read from the view at the moment of the call.
        module.afterScan(view.getAccount(), view.getScanName(), view.getComNo(), view.getCodeContent(), view.getProfession(),this);
    }

    @Override
    public void getNewestVersion() {
        module.getNewestVersion(this);

    }

    @Override
    public void showConfirmDialog(Context context, UpdateToNewestVersionPop.MyPopupWindowOnClickListener listener) {

        // Only the first call builds the popup and wires the listener; later calls just show it
        // again.
        if (popupWindow == null) {
            popupWindow = new UpdateToNewestVersionPop();
            popupWindow.initPopupWindow(context, listener);
            // Set after initPopupWindow, so tapping outside can close the popup.
            popupWindow.setCancelOnTouchOutside(true);


            popupWindow.setFocusable(false);
        }
        popupWindow.showPop(context, R.layout.pop_update_new_version);
    }

    @Override
    public void cancelPop() {

        // Guards against cancelPop being called before any popup has been shown.
        if (popupWindow != null) {
            popupWindow.disMiss();
        }

    }

    @Override
    public void confirmPop() {

    }


    @Override
    public void requestSuccess(JsonObject jsonObject, int what) {
        super.requestSuccess(jsonObject, what);
        // The scan reply is read as AfterScanBean; any other code is left to the base class.
        if (what == Constants.RequestCode_afterScan) {
            AfterScanBean afterScanBean = new Gson().fromJson(jsonObject, AfterScanBean.class);
            // On success, the parsed bean goes to the view; otherwise the server's message is
            // toasted.
            if (afterScanBean.isSuccess()) {

                view.afterScanSuccess(afterScanBean);

            } else {
                UIUtils.showToast(afterScanBean.getMessage());
            }
        }
    }

    @Override
    public void requestSuccess(BaseBean bean, int what) {
        super.requestSuccess(bean, what);
        if (what == Constants.RequestCode_GetNewestVersion) {

            // The data is parsed before the success flag is checked, but it is passed to the view
            // only on success; otherwise the message is toasted.
            NewestVersionBean newestVersionBean = bean.getData(NewestVersionBean.class);

            if (bean.isSuccess()) {
                view.getNewestVersionSuccess(newestVersionBean);

            } else {

                UIUtils.showToast(bean.getMessage());
            }
        }
    }

    @Override
    public void requestError(String msg, int what) {
        super.requestError(msg, what);

        // A failed scan only shows a toast, while a failed version check goes to the view so it can
        // react.
        if (what == Constants.RequestCode_afterScan) {
            UIUtils.showToast(msg);
        }

        if (what == Constants.RequestCode_GetNewestVersion) {

            view.getNewestVersionError(msg);
        }

    }
}
