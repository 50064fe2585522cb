/*
 * Presenter contract for the home mission screen: loading data, changing status, showing and
 * dismissing the scan popup, showing an add popup, and forwarding a machine open request.
 */
package com.garvoto.homestead.employee.mission.presenter;

import android.content.Context;
import android.view.View;

import com.garvoto.homestead.employee.bean.InitDoorsBean;
import com.garvoto.homestead.employee.mission.FaceOrQrcodePpw;
import com.garvoto.homestead.employee.mission.missionAddPpw;

public interface MissionPresenter{

    void getHomeData();

    void changeStatus(View v, int status);

    void showScanPop(Context context, FaceOrQrcodePpw.MyPopupWindowOnClickListener listener);
    void showAddPop(Context context, View v, missionAddPpw.MyPopupWindowOnClickListener listener);

    void cancelScanPop(Context context);

    void doorsClick(InitDoorsBean.Machines machines);
}
