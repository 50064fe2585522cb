/*
 * Callbacks for a mission-card screen: it is handed a list of IMissionCardBean cards or an error
 * message, and supplies the executor's account or id, the login token and its own job value marked
 * with JobId.
 */
package com.garvoto.homestead.employee.mission.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.bean.IMissionCardBean;

import java.util.List;

public interface MissionCardView extends IBaseView
{

    void refreshMissionCardList(List<IMissionCardBean> missionCardBeans);//刷新列表

    void getDataError(String msg);//设置错误提示信息


    String getDispose();//获取执行人账号或Id

    String getToken();//获取登录标识
    @JobId
    int getSelfJob();//获取当前用户职位
}
