/*
 * Screen contract that receives a refreshed list of UnAllottedBean cards or an error message to
 * show.
 */
package com.garvoto.homestead.employee.mission.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.UnAllottedBean;

import java.util.List;

public interface UnAllottedView extends IBaseView
{

    void refreshUnAllottedCardList(List<UnAllottedBean> missionCardBeans);//刷新列表

    void getDataError(String msg);//设置错误提示信息

}
