package com.example.hxy_baseproject.base;

import com.google.gson.JsonObject;

/**
 * Presenter基类, 持有view, 同时是请求的回调。子类按需覆写回调方法
 */
public class BasePresenterImpl<V extends IBaseView> implements IBasePresenter, IBaseRequestCallBack {

    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void beforeRequest() {
    }

    @Override
    public void requestSuccess(BaseBean bean, int action) {
    }

    @Override
    public void requestSuccess(JsonObject object, int action) {
    }

    @Override
    public void requestSuccess(JsonObject object, int action, boolean success) {
    }

    /**
     * A business failure is also handed to requestError(String, int) with the reply's message,
     * so presenters that handle only the text form still show it.
     */
    @Override
    public void requestError(BaseBean bean, int action) {
        requestError(bean.getMessage(), action);
    }

    @Override
    public void requestError(String msg, int action) {
    }

    @Override
    public void requestComplete() {
    }
}
