/*
 * Subscriber for face requests that keeps BaseSubscriber's start, error and completion handling
 * but replaces onNext.
 */
package com.example.hxy_baseproject.base;

import com.example.hxy_baseproject.utils.GsonUtil;
import com.google.gson.JsonObject;

/**
 * 人脸接口的订阅者: 业务成功只回调requestSuccess(JsonObject), 由presenter自己解析成BaseBean;
 * 业务失败、HTTP错误和网络错误同BaseSubscriber。
 */
public class BaseSubscriberFace extends BaseSubscriber<JsonObject> {

    public BaseSubscriberFace(IBaseRequestCallBack callBack, int action) {
        super(callBack, action);
    }

    @Override
    public void onNext(JsonObject json) {
        // Unlike the parent, neither the three-argument callback nor the BaseBean success callback
        // fires here; a failure still goes to requestError(BaseBean).
        BaseBean bean = GsonUtil.jsonToBean(json, BaseBean.class);
        if (bean.isSuccess()) {
            callBack.requestSuccess(json, action);
        } else {
            callBack.requestError(bean, action);
        }
    }
}
