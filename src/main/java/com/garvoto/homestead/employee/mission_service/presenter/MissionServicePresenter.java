/*
 * Extends the base presenter contract with a header-loading request and logout.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface MissionServicePresenter extends IBasePresenter {
	
	/**
     * 获取我的页面的头像和名字
     */
    void initMineHeader();

    
    void logout();

}
