package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.mission_service.module.FaceCameraModule;
import com.garvoto.homestead.employee.mission_service.module.FaceCameraModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceCameraView;

public class FaceCameraPresenterImpl extends BasePresenterImpl<FaceCameraView> implements FaceCameraPresenter {

    private FaceCameraModule module;

    /**
     * 人脸质量太低
     */
    public static final String ERR_FACE_SCORE_LOW = "com.garvoto.error.face_score_low";


    public FaceCameraPresenterImpl(FaceCameraView view) {
        super(view);
        module = new FaceCameraModuleImpl();
    }


    @Override
    public void uploadFace(String name) {
        module.uploadFace(
                view.getfilePath(),
                name, this);
    }

    @Override
    public void confirmFace(String faceId, int status) {
        module.confirmFace(faceId, status, this);
    }

    @Override
    public void deleteFace(String id) {
        module.deleteFace(id, this);
    }

    @Override
    public void uploadOwnerFace(String name, int houseId, int id, int faceId, String faceId1, String faceId2) {
        module.uploadOwnerFace(name,houseId,id,faceId,faceId1,faceId2,this);
    }

    @Override
    public void uploadTempFace(String name, int delay, String phone, String name2) {
        module.uploadTempFace(name,delay,phone,name2,this);
    }

    @Override
    public void uploadStaffFace(String name, String phone, String idCard) {
        module.uploadStaffFace(name,phone,idCard,this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        // Code 38 is upload, 41 confirm and 37 delete; a success for any other code is ignored.
        switch (requestCode) {
            case 38:
                view.uploadFaceSuccess(object);
                break;
            case 41:
                view.confirmFaceSuccess();
                break;
            case 37:
                view.deleteFaceSuccess();
                break;
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        switch (requestCode) {
            // Upload failures reach the view only through the BaseBean error callback; this text
            // form drops them.
            case 38:
                break;
            case 41:
                view.confirmFaceError(error);
                break;
            case 37:
                view.deleteFaceError(error);
                break;
            // Codes without their own view handler are shown as a toast with a fixed prefix.
            default:
                UIUtils.showToast("请求失败 " + error);
                break;
        }
    }

    @Override
    public void requestError(BaseBean bean, int requestCode) {
        super.requestError(bean, requestCode);
        // The whole failed reply is passed to the view, not just a message.
        if (requestCode == 38) {
            view.uploadFaceError(bean);
        }
    }


}
