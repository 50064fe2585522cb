/*
 * Declares the requests for picking staff: fetching who in a community can take a work order, and
 * dispatching the order to one of them.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * 负责：通信模块的调用
 */
public interface DistributeListModule {
	Subscription initDistributeList(String token, String communityId, String staffJob, IBaseRequestCallBack back);

	Subscription workDistribute(String token, String id, String staffId, IBaseRequestCallBack back);
}
