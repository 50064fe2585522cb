/*
 * Declares face-management requests: a paged list by type, deleting the selected face, and setting
 * a face's expiry date or status.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface FaceManagePresenter extends IBasePresenter {

    void getFaceManageList(int type, String pageNum, String limit);

    void deleteFace();

    void setFaceExpireDate(String token, int faceId, String expireTime);

    void updateStatus(String token, int faceId, int status);
}
