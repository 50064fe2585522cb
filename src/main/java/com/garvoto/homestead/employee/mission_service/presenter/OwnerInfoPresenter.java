package com.garvoto.homestead.employee.mission_service.presenter;

import android.content.Context;
import android.view.View;

/**
 * @desc OwnerInfoFragment派驻P层
 */

public interface OwnerInfoPresenter {

    //获取业主信息
    void initOwnerInfo();

    //发送私信
    void OwnerMail(View view, String userId, String targetName, int position, Context context);

    //拨打电话
    void OwnerCall(View view, int position, Context context);

}
