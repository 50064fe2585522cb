/*
 * Presenter contract for the community screen, adding a home-data load.
 */
package com.garvoto.homestead.employee.community.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface CommunityPresenter extends IBasePresenter {
    /**
     * Takes no arguments; the implementation decides where the data comes from.
     */
    void getHomeData();
}
