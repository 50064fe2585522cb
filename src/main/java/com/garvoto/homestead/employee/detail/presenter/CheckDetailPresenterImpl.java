/*
 * Submits a room-check result and passes the reply back to the screen. CheckDetailSubmit reads the
 * token, list id, status and result from the view and hands them to CheckDetailModuleImpl, with
 * this presenter as the callback. The answer comes back through requestSuccess or requestError,
 * keyed by request code. An accepted submit goes to view.CheckDetailSuccess. A refused submit or a
 * request error becomes a toast. Replies for other codes reach only the base class.
 */
package com.garvoto.homestead.employee.detail.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.CheckDetailBean;
import com.garvoto.homestead.employee.detail.DetailPpw;
import com.garvoto.homestead.employee.detail.module.CheckDetailModule;
import com.garvoto.homestead.employee.detail.module.CheckDetailModuleImpl;
import com.garvoto.homestead.employee.detail.view.CheckDetailView;

/**
 * 查房
 */

public class CheckDetailPresenterImpl extends BasePresenterImpl<CheckDetailView> implements CheckDetailPresenter {

    private CheckDetailModule module;
    private CheckDetailBean bean_source;
    private DetailPpw popupWindow;
    public CheckDetailPresenterImpl(CheckDetailView view) {
        super(view);
        module = new CheckDetailModuleImpl();
    }

    @Override
    public void CheckDetailSubmit() {
        module.CheckDetailSubmit(view.getToken(),view.getListId(),view.getStatus(),view.getResult(),this);
    }

    @Override
    public void requestSuccess(BaseBean bean, int code) {
        super.requestSuccess(bean, code);
        switch (code){
            //查房提交结果
            case Constants.RequestCode_checkDetailSubmit:
                // isSuccess separates a refusal from the server, which is shown as its message,
                // from an accepted submit.
                if (bean.isSuccess()){
                    view.CheckDetailSuccess(bean);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;


        }
    }


    @Override
    public void requestError(String msg, int code) {
        super.requestError(msg, code);
        switch (code){
            case Constants.RequestCode_checkDetailSubmit:
                UIUtils.showToast(msg);
                break;


        }
    }
}
