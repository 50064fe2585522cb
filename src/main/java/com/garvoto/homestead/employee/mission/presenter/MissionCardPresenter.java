/*
 * Presenter contract for loading the mission card list.
 */
package com.garvoto.homestead.employee.mission.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface MissionCardPresenter extends IBasePresenter {

    void getMissionCardList();
}
