/*
 * Contract for fetching mission cards for a token, job and dispose filter, with the reply reported
 * through the callback.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.garvoto.homestead.employee.annotations.JobId;

import rx.Subscription;

public interface MissionCardModule {
    Subscription getMissionCardData(String token, @JobId int self_job, String dispose, IBaseRequestCallBack callBack);
}
