/*
 * Contract for a mission screen: it supplies token, account, company number, a status string per
 * type and the account picked in a filter, and receives top-section data, a failure message, a
 * status-change result or an error message.
 */
package com.garvoto.homestead.employee.mission.view;

import android.view.View;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.ChangeStatusBean;
import com.garvoto.homestead.employee.bean.FragmentMissionTopBean;

import java.util.List;

public interface MissionView extends IBaseView
{
    String getToken();

    String getAccount();

    String getComNo();

    String getStatus(int type);

    String getSwitchAccount(View view, int position);//筛选条件选择回调（自己/所有人 ； 可切换）

    void refreshMissionData(List<FragmentMissionTopBean> fragmentMissionDatas ); //刷新数据

    void refreshMissionDataFailed(String msg);

    void changeStatusSuccess(ChangeStatusBean changeStatusSuccess);

    void getDataError(String msg);//获取数据失败的原因

}
