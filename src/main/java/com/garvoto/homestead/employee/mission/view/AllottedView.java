/*
 * Contract for a screen showing AllottedBean cards: it receives the refreshed list or an error
 * message, and supplies the login token, account and company number.
 */
package com.garvoto.homestead.employee.mission.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.AllottedBean;

import java.util.List;

public interface AllottedView extends IBaseView
{

    void refreshAllottedCardList(List<AllottedBean> missionCardBeans);//刷新列表

    void getDataError(String msg);//设置错误提示信息


    String getToken();//获取登录标识

    String getAccount();//获取当前用户账号


    String getComNo();

}
