/*
 * Contract for the home screen's network actions: loading the staff work list, changing the user's
 * status, and sending an open request for a given machine entry.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.garvoto.homestead.employee.bean.InitDoorsBean;

import rx.Subscription;

public interface HomeModule {

    Subscription getHomeData(String token, IBaseRequestCallBack callBack);

    Subscription changeStatus(String token, String status, IBaseRequestCallBack callBack);

    void doorsClick(InitDoorsBean.Machines machines);
}
