/*
 * Sends face images and face confirm or delete requests through a module and reports the results
 * to the camera view. The generic upload takes its file path from the view, while the owner,
 * temporary and staff uploads take the path and token from the caller. All calls pass this
 * presenter as the callback. Successes for the generic upload, confirm and delete reach the view
 * by request code; other success codes go only to the base handler. Upload failures reach the view
 * through the BaseBean error overload, while confirm and delete failures arrive as strings.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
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
    public void uploadFace(String identityMark) {
        // The path is read from the view when this runs, so the view must have it set first.
        module.uploadFace(
                view.getfilePath(),
                identityMark, this);
    }

    @Override
    public void confirmFace(String token, int faceId) {
        module.confirmFace(token, faceId, this);
    }

    @Override
    public void deleteFace(String id) {
        module.deleteFace(id, this);
    }

    @Override
    public void uploadOwnerFace(String token, int communityId, int estateId, int identityId, String identityMark, String imgPath) {
        module.uploadOwnerFace(token,communityId,estateId,identityId,identityMark,imgPath,this);
    }

    @Override
    public void uploadTempFace(String token, int communityId, String identityMark, String imgPath) {
        module.uploadTempFace(token,communityId,identityMark,imgPath,this);
    }

    @Override
    public void uploadStaffFace(String token, String identityMark, String imgPath) {
        module.uploadStaffFace(token,identityMark,imgPath,this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode) {
            case Constants.RequestCode_UploadFaceImage:
                // The raw reply object is passed on unparsed, leaving the view to read the upload
                // result from it.
                view.uploadFaceSuccess(object);
                break;
            case Constants.RequestCode_confirmFace:
                view.confirmFaceSuccess();
                break;
            case Constants.RequestCode_DeleteFace:
                view.deleteFaceSuccess();
                break;
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        switch (requestCode) {
            case Constants.RequestCode_UploadFaceImage:
                // A string error for the generic upload reaches only the base handler here; no
                // toast is shown and the view is not told.
                break;
            case Constants.RequestCode_confirmFace:
                view.confirmFaceError(error);
                break;
            case Constants.RequestCode_DeleteFace:
                view.deleteFaceError(error);
                break;
            default:
                // Any request code not listed above gets a toast with a fixed prefix before the
                // error text.
                UIUtils.showToast("请求失败 " + error);
                break;
        }
    }

    @Override
    public void requestError(BaseBean bean, int requestCode) {
        super.requestError(bean, requestCode);
        if (requestCode == Constants.RequestCode_UploadFaceImage) {
            view.uploadFaceError(bean);
        }
    }


}
