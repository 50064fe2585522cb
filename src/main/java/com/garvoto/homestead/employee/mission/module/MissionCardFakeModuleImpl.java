/*
 * Answers the mission card request from a bundled JSON asset instead of the network. The asset
 * goes through the same BaseSubscriber under the mission card request code, so the presenter
 * handles it exactly like a server reply.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.base.AssetRequestTask;

import rx.Subscription;

public class MissionCardFakeModuleImpl implements MissionCardModule {

    @Override
    public Subscription getMissionCardData(String token, @JobId int self_job, String dispose, IBaseRequestCallBack callBack) {
        AssetRequestTask.request("fake_data/get/mission_card_normal.json",new BaseSubscriber(callBack,Constants.RequestCode_MissionCard));
        // No Rx subscription exists here, so null is returned, and any caller that keeps the
        // result must allow for null.
        return null;
    }
}
