/*
 * Declares the face-entry requests: listing communities, fetching a community's house tree,
 * sending a phone verification code, submitting an owner registration and updating a face record.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface EnterFaceInfoModule {

    Subscription queryCommunityList(String token, IBaseRequestCallBack iBaseRequestCallBack);

    /**
     * comNo and operationHouseId are ints here and are sent as cid and pid.
     */
    Subscription queryHouseTree(String token,int comNo, int operationHouseId, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription sendVerificationCode(String token, String phoneNumber, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription submitOwnerRegister(String token, String phoneNumber, String userName, int communityId, int operationOwnerHouseId, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription updateFace(String token,int faceId, int faceType,int communityId, String phoneNumber, String userName, int operationOwnerHouseId, IBaseRequestCallBack iBaseRequestCallBack);

}
