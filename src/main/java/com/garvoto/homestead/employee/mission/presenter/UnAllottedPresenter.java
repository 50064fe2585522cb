/*
 * Presenter contract for loading the unallotted work list.
 */
package com.garvoto.homestead.employee.mission.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface UnAllottedPresenter extends IBasePresenter {
    //得到待分配列表数据
    void getListCardDataUnAllotted();
}
