package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * Face upload, delete and confirm requests; owner uploads carry the house, community, phone and
 * name, temporary uploads a phone and verification code.
 */
public interface FaceCameraModule {


    Subscription uploadOwnerFace(String token, int cameraType, int operationOwnerHouseId, int operationCommunityId, String operationOwnerPhoneNumber, String operationOwnerName, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadTempFace(String token,  int cameraType, String phoneNumber, String verificationCode, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadFace(String token, String faceBase64String, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription deleteFace(String token, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription confirmFace(String token, int faceId, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadStaffFace(String token, String operationCheckStaffAccount, String face, IBaseRequestCallBack iBaseRequestCallBack);

}
