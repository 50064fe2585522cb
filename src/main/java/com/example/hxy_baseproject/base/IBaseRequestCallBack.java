/*
 * Callbacks that BaseSubscriber calls over a request's life: beforeRequest at the start, then the
 * reply or error callbacks, then requestComplete on normal completion.
 */
package com.example.hxy_baseproject.base;

import com.google.gson.JsonObject;

/**
 * 网络请求的回调, action是发起请求时传入的请求码
 */
public interface IBaseRequestCallBack {

    void beforeRequest();

    /**
     * 业务成功时, 回复解析成BaseBean
     */
    void requestSuccess(BaseBean bean, int action);

    /**
     * 业务成功时, 原始的回复
     */
    void requestSuccess(JsonObject object, int action);

    /**
     * 每个回复都会到这里, success为业务是否成功
     */
    void requestSuccess(JsonObject object, int action, boolean success);

    /**
     * 业务失败: 回复里的success为false或code不为0
     */
    void requestError(BaseBean bean, int action);

    /**
     * HTTP错误、网络错误等, msg为提示文字
     */
    void requestError(String msg, int action);

    /**
     * BaseSubscriber calls it only from onCompleted, so a request that ends in an error never
     * reaches it.
     */
    void requestComplete();
}
