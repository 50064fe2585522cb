/*
 * Declares the paged owner-list request, filtered by building, unit and room number.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface OwnerInfoModule {

    Subscription initOwnerInfo(int limit, int page, String buildingNo, String unitNo, String roomNo, IBaseRequestCallBack callBack);
}
