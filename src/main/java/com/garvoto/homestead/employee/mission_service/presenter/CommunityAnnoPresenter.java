/*
 * Declares the list, delete and add requests for community notices, on top of the base presenter
 * contract.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import android.view.View;

import com.example.hxy_baseproject.base.IBasePresenter;

public interface CommunityAnnoPresenter extends IBasePresenter {
	//初始化列表
	void initAnno();
	//删除指定通告
	void deleteComNotice(View view,int loc);
	//添加通知
	void addComNotice(String title,String content);

}
