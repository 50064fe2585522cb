package com.garvoto.homestead.employee.detail.presenter;

import android.view.View;

/**
 * 人员分配
 */

public interface DistributeListPresenter {
    //人员分配调用后台接口

    public void initDistributeList();
    //点击item时配派
    //点击就可以派遣的员工
    public void workDistribute(View view,int position);

}
