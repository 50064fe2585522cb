package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;

/**
 * 人脸信息录入界面 V层接口
 */
public interface EnterFaceInfoView extends IBaseView {
    //成功后的返回值
    void onRequestSuccess(BaseBean baseBean, int requestType);
    //失败后的返回值
    void onRequestError(BaseBean base, int requestType);
    //失败后的返回值
    void onRequestError(String message, int requestType);
}
