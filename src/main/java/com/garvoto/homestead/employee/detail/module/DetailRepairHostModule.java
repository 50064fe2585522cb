/*
 * Declares the network calls behind the repair detail screen, from loading a work order to
 * changing its status or closing it; every call takes a callback and returns an Rx Subscription.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * 负责：通信模块的调用
 */
public interface DetailRepairHostModule {
	Subscription initDetailRepairHost(String token, String typeFlag, String id, IBaseRequestCallBack back);

	Subscription disposeWork(String token, String id, String status, String staffId, IBaseRequestCallBack back);

	Subscription recordKeeping(String account, String token, String type, String listId, IBaseRequestCallBack back);

	Subscription reportToManager(String account, String token, String type, String listId, IBaseRequestCallBack back);

	Subscription closeWork(String token, String number, IBaseRequestCallBack back);
}
