/*
 * Declares requests for registering an owner's face: listing communities, loading a house tree,
 * sending a verification code, submitting the registration and updating a face record, each with a
 * caller-supplied token.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface EnterFaceInfoPresenter extends IBasePresenter{
    void queryCommunityList(String token);

    void queryHouseTree(String token,int comNo,int operationHouseId);

    void sendVerificationCode(String token,String phoneNumber);

    void submitOwnerRegister(String token, String phoneNumber, String userName, int communityId, int operationOwnerHouseId);
    //修改小区业主以及所在地点
    void  updateFace(String token,int faceId,int faceType,int communityId,String phoneNumber,String userName,int operationOwnerHouseId);


}
