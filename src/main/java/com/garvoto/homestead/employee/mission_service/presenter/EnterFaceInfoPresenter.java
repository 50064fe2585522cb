package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

/**
 * No result is parsed here; the implementation hands every outcome to the view with its request
 * code.
 */
public interface EnterFaceInfoPresenter extends IBasePresenter{
    void queryCommunityList(String key);

    void queryHouseTree(String key,int pageNum,int pageSize);

    void sendVerificationCode(String phone,String scene);

    void submitOwnerRegister(String realName, String phone, String key, int housePos, int locatePos);
    //修改小区业主以及所在地点
    void  updateFace(String faceId,int locatePos,int comId,int proId,String num,String token,int housePos);


}
