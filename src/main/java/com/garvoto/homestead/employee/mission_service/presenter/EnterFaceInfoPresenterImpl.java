/*
 * Forwards owner-registration requests to a module and relays every reply to the view without
 * interpreting it. Each request method passes its arguments, token included, straight to a module
 * built in the constructor, with this presenter as the callback. Replies arrive either as a parsed
 * BaseBean or as an error string. After the base handler runs, each reply is handed to the
 * matching view callback together with its request code, so the view must tell the requests apart
 * by that code.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.garvoto.homestead.employee.mission_service.module.EnterFaceInfoModule;
import com.garvoto.homestead.employee.mission_service.module.EnterFaceInfoModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;

public class EnterFaceInfoPresenterImpl extends BasePresenterImpl<EnterFaceInfoView> implements EnterFaceInfoPresenter {

    private EnterFaceInfoModule module;

    public EnterFaceInfoPresenterImpl(EnterFaceInfoView view) {
        super(view);
        module = new EnterFaceInfoModuleImpl();
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        super.requestSuccess(bean, requestCode);
        // When view is null the callback is skipped, but the base handler above has already run.
        if (null != view) {
            view.onRequestSuccess(bean, requestCode);
        }
    }

    @Override
    public void requestError(BaseBean bean, int requestCode) {
        super.requestError(bean, requestCode);
        if (null != view) {
            view.onRequestError(bean, requestCode);
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        if (null != view) {
            view.onRequestError(error, requestCode);
        }
    }

    @Override
    public void queryCommunityList(String token) {
        module.queryCommunityList(token,this);
    }

    @Override
    public void queryHouseTree(String token, int comNo, int operationHouseId) {
        module.queryHouseTree(token,comNo,operationHouseId,this);
    }

    @Override
    public void sendVerificationCode(String token, String phoneNumber) {
        module.sendVerificationCode(token,phoneNumber,this);
    }

    @Override
    public void submitOwnerRegister(String token, String phoneNumber, String userName, int communityId,int operationOwnerHouseId) {
        module.submitOwnerRegister(token,phoneNumber,userName,communityId,operationOwnerHouseId,this);
    }

    @Override
    public void updateFace(String token, int faceId, int faceType, int communityId, String phoneNumber, String userName, int operationOwnerHouseId) {
        module.updateFace(token,faceId,faceType,communityId,phoneNumber,userName,operationOwnerHouseId,this);
    }
}
