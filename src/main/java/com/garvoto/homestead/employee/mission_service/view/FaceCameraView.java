/*
 * Callbacks for a face capture screen: confirm, upload and delete each report success or failure,
 * and getfilePath supplies a file path. Upload success receives the raw JsonObject, while upload
 * failure receives a BaseBean.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;
import com.google.gson.JsonObject;

public interface FaceCameraView extends IBaseView {

    void confirmFaceSuccess();
    void confirmFaceError(String message);

    void uploadFaceSuccess(JsonObject base);
    void uploadFaceError(BaseBean base);

    void deleteFaceSuccess();
    void deleteFaceError(String message);

    String getfilePath();
}
