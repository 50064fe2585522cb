/*
 * Declares the face-management requests: a paged face list by identity type, deleting a face,
 * setting its expiry date and changing its status, each returning a Subscription.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface FaceManageModule {

    Subscription getFaceManageList(int type, String pageNum, String limit, IBaseRequestCallBack callBack);

    Subscription deleteFace(String mId, IBaseRequestCallBack callBack);

    Subscription setFaceExpireDate(String token, int mId, String expireTime, IBaseRequestCallBack callBack);

    Subscription updateStatus(String token, int mId, int status, IBaseRequestCallBack callBack);
}
