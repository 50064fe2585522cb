/*
 * Loads the managed face list and changes face records, relaying replies to the view in two ways.
 * Requests go through a module built in the constructor, with this presenter as the callback;
 * deleteFace takes the face id from the view, while the others take their values from the caller.
 * Each JSON success first fires a list or delete callback by request code. It is then converted to
 * a BaseBean and passed to the generic success handler, which forwards it to the view. Errors
 * likewise reach the view's generic error callback before any specific one.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.BeanFaceManage;
import com.garvoto.homestead.employee.mission_service.module.FaceManageModule;
import com.garvoto.homestead.employee.mission_service.module.FaceManageModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceManageView;

public class FaceManagePresenterImpl extends BasePresenterImpl<FaceManageView> implements FaceManagePresenter {

    private FaceManageModule module;

    public FaceManagePresenterImpl(FaceManageView view) {
        super(view);
        module = new FaceManageModuleImpl();
    }


    @Override
    public void getFaceManageList(int type, String pageNum, String limit) {
        module.getFaceManageList(type, pageNum, limit, this);
    }

    @Override
    public void deleteFace() {
        // The id is read from the view when this runs, not passed in.
        module.deleteFace(view.getFaceId(), this);
    }

    @Override
    public void setFaceExpireDate(String token, int faceId, String expireTime) {
        module.setFaceExpireDate(token, faceId, expireTime, this);
    }

    @Override
    public void updateStatus(String token, int faceId, int status) {
        module.updateStatus(token, faceId, status, this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode) {
            case Constants.RequestCode_GetFaceManageList:
                BaseBean base = new Gson().fromJson(object, BaseBean.class);
                BeanFaceManage bean = base.getData(BeanFaceManage.class);
                view.initFaceSuccess(bean);
                break;
            case Constants.RequestCode_DeleteFace: //删除人脸
                view.deleteFaceSuccess();
                break;
        }
        // This runs for every request code, list and delete included, so the view's generic
        // success callback follows any specific one.
        BaseBean baseBean = GsonUtil.jsonToBean(object, BaseBean.class);
        // Calls the BaseBean overload below, not the base class directly.
        requestSuccess(baseBean, requestCode);
    }


    @Override
    public void requestError(BaseBean bean, int requestCode) {
        super.requestError(bean, requestCode);
        if (null != view) {
            view.requestError(bean, requestCode);
        }
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        super.requestSuccess(bean, requestCode);
        if (null != view) {
            view.requestSuccess(bean, requestCode);
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        if (null != view) {
            view.requestError(error, requestCode);
        }
        switch (requestCode) {
            case Constants.RequestCode_GetFaceManageList:
                // Runs after view.requestError, so for a list failure the view receives both
                // callbacks in that order.
                view.initFaceError(error);
                break;
        }
    }

}
