/*
 * Declares face-capture requests: a generic upload, confirm and delete by id, plus owner,
 * temporary and staff uploads that take a token and an image path from the caller.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface FaceCameraPresenter extends IBasePresenter {

    void uploadFace(String identityMark);

    void confirmFace(String token, int faceId);

    void deleteFace(String id);

    void uploadOwnerFace(String token, int communityId, int estateId, int identityId, String identityMark, String imgPath);

    void uploadTempFace(String token, int communityId, String identityMark, String imgPath);

    void uploadStaffFace(String token, String identityMark, String imgPath);

}
