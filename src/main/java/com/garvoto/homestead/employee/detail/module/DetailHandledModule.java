/*
 * Declares the requests of the handled-work detail screen; each takes an IBaseRequestCallBack and
 * returns an Rx Subscription.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * 负责：通信模块的调用
 */
public interface DetailHandledModule {
	Subscription initDetailHandled(String token, String typeFlag, String id, IBaseRequestCallBack back);

	Subscription recordKeeping(String account, String token, String type, String listId, IBaseRequestCallBack back);

	Subscription reportToManager(String account, String token, String type, String listId, IBaseRequestCallBack back);
}
