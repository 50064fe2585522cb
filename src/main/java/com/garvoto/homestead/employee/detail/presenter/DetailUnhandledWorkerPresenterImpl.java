/*
 * Loads the detail of an unhandled item and submits the worker's handling for it. Both actions
 * read the account, token, type and list id from the view. dealList also reads the edited result
 * text. Both pass their values to DetailUnhandledWorkerModuleImpl, with this presenter as the
 * callback. Replies arrive as raw JsonObjects, and Gson parses them into beans. Each bean's
 * isSuccess picks between a view callback and a toast of its message.
 */
package com.garvoto.homestead.employee.detail.presenter;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.DetailUnhandledWorkerBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.detail.DetailPpw;
import com.garvoto.homestead.employee.detail.module.DetailUnhandledWorkerModule;
import com.garvoto.homestead.employee.detail.module.DetailUnhandledWorkerModuleImpl;
import com.garvoto.homestead.employee.detail.view.DetailUnhandledWorkerView;

/**
 * 未返工
 */

public class DetailUnhandledWorkerPresenterImpl extends BasePresenterImpl<DetailUnhandledWorkerView> implements
        DetailUnhandledWorkerPresenter{

    private DetailUnhandledWorkerModule module;
    private DetailUnhandledWorkerBean bean_source;
    private DetailPpw popupWindow;

    public DetailUnhandledWorkerPresenterImpl(DetailUnhandledWorkerView view) {
        super(view);
        module = new DetailUnhandledWorkerModuleImpl();
    }

    @Override
    public void initDetailUnhandledWorker() {
        module.initDetailUnhandledWorker(view.getAccount(),view.getToken(),view.getType(),view.getListId(),this);
    }

    //cancelPop
    @Override
    public void cancelPop() {
        if (popupWindow != null) {
            popupWindow.disMiss();
        }
    }

    @Override
    public void dealList() {
        // The reply is handled under RequestCode_dealList and reported through
        // RecordKeepingSuccess.
        module.dealList(view.getAccount(),view.getToken(),view.getType(),view.getListId(),view.getEditResult(),this);
    }


    @Override
    public void requestSuccess(JsonObject jsonObject, int code) {
        super.requestSuccess(jsonObject, code);
        switch (code){
            //未返工详细调用后台接口
            case Constants.RequestCode_initDetailUnhandledWorker:
                // A new Gson instance maps the entire response object onto the bean.
                DetailUnhandledWorkerBean bean =new Gson().fromJson(jsonObject,DetailUnhandledWorkerBean.class);
                if (bean.isSuccess()){
                    view.DetailUnhandledWorkerSuccess(bean);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;
            //记录存档调用后台接口
            case Constants.RequestCode_dealList:
                RecordKeepingBean recordKeepingBean = new Gson().fromJson(jsonObject,RecordKeepingBean.class);
                if (recordKeepingBean.isSuccess()){
                    view.RecordKeepingSuccess(recordKeepingBean);
                }else {
                    UIUtils.showToast(recordKeepingBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void requestError(String msg, int code) {
        super.requestError(msg, code);
        // Only these two codes toast the message. Any other code is left to the base handler
        // alone.
        switch (code){
            case Constants.RequestCode_initDetailUnhandledWorker:
                UIUtils.showToast(msg);
                break;

            case Constants.RequestCode_dealList:
                UIUtils.showToast(msg);
                break;

        }
    }
}
