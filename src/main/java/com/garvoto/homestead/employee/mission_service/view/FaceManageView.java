/*
 * Supplies the account and face id for face management requests. It receives the loaded face data,
 * a delete notice, or generic results keyed by request type, with errors given either as a
 * BaseBean or as a message string.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.BeanFaceManage;

public interface FaceManageView extends IBaseView {
    String getAccount();

    String getFaceId();


    void initFaceSuccess(BeanFaceManage base);

    void initFaceError(String message);

    void deleteFaceSuccess();

    void requestSuccess(BaseBean base, int requestType);

    void requestError(BaseBean base, int requestType);

    void requestError(String message, int requestType);
}
