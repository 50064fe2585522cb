package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * Face upload, delete and confirm requests. Each upload sends the photo file at imgPath with the
 * remark as identityMark, under the login's token; owner uploads add the community, estate and
 * identity ids, temporary uploads the community. Delete takes the face's id.
 */
public interface FaceCameraModule {


    Subscription uploadOwnerFace(String token, int communityId, int estateId, int identityId, String identityMark, String imgPath, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadTempFace(String token, int communityId, String identityMark, String imgPath, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadFace(String imgPath, String identityMark, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription deleteFace(String mId, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription confirmFace(String token, int faceId, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription uploadStaffFace(String token, String identityMark, String imgPath, IBaseRequestCallBack iBaseRequestCallBack);

}
