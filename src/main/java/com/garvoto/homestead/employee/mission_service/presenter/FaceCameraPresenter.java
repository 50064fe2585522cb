package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface FaceCameraPresenter extends IBasePresenter {

    void uploadFace(String faceId);

    void confirmFace(String faceId, int status);

    void deleteFace(String id);

    /**
     * The implementation passes all six values to the module unchanged and in this order.
     */
    void uploadOwnerFace(String name, int houseId, int id, int faceId, String faceId1, String faceId2);

    void uploadTempFace(String name, int delay, String phone, String name2);

    void uploadStaffFace(String name, String phone, String idCard);

}
