package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface FaceManagePresenter extends IBasePresenter {

    void getFaceManageList(int page_no, String comNo, String keyword);

    /**
     * The face id to delete is read from the view, not passed in.
     */
    void deleteFace();

    void setFaceExpireDate(String s, int delay, String delayValue);

    void updateStatus(String s, int comId, int faceId);
}
