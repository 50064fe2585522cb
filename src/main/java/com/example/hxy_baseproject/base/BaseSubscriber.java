/*
 * RxJava subscriber that parses each reply's envelope as a BaseBean and routes it to an
 * IBaseRequestCallBack together with the caller's action code. Replies lead to the success
 * callbacks or to the business-failure callback, while a thrown error is reduced to one message
 * text by errorMessage. beforeRequest fires when the subscription starts, and requestComplete
 * fires only when the stream completes.
 */
package com.example.hxy_baseproject.base;

import com.example.hxy_baseproject.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 请求的订阅者: 把每个回复交给callBack, 带上请求码action。
 * 业务成功 -> requestSuccess(JsonObject) 和 requestSuccess(BaseBean);
 * 业务失败 -> requestError(BaseBean);
 * HTTP错误或网络错误 -> requestError(String)。
 */
public class BaseSubscriber<T extends JsonObject> extends Subscriber<T> {

    protected IBaseRequestCallBack callBack;
    protected int action;

    public BaseSubscriber(IBaseRequestCallBack callBack, int action) {
        this.callBack = callBack;
        this.action = action;
    }

    @Override
    public void onStart() {
        callBack.beforeRequest();
    }

    @Override
    public void onNext(T json) {
        BaseBean bean = GsonUtil.jsonToBean(json, BaseBean.class);
        // Runs for every reply before the split, so one callback can see all replies whatever
        // their outcome.
        callBack.requestSuccess(json, action, bean.isSuccess());
        if (bean.isSuccess()) {
            // On success the raw JSON callback runs before the BaseBean callback.
            callBack.requestSuccess(json, action);
            callBack.requestSuccess(bean, action);
        } else {
            callBack.requestError(bean, action);
        }
    }

    @Override
    public void onError(Throwable e) {
        callBack.requestError(errorMessage(e), action);
    }

    @Override
    public void onCompleted() {
        callBack.requestComplete();
    }

    /**
     * HTTP errors give the msg of their body (ErrorBean), or else "HTTP code reason".
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // Any failure in this chain, such as an error body that is absent or not JSON,
                // drops into the catch and then to the exception's own message.
                String msg = GsonUtil.jsonToBean(((HttpException) e).response().errorBody().string(), ErrorBean.class).getMsg();
                if (msg != null && !msg.isEmpty()) {
                    return msg;
                }
            } catch (Exception ignored) {
                // the body is not an ErrorBean
            }
            return e.getMessage();
        }
        // A failed host lookup, a refused connection and a timeout all give the same fixed
        // network-failure text.
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
            return "网络连接失败，请检查网络";
        }
        // toString is the fallback because getMessage can be null, and toString still names the
        // exception class.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
