/*
 * Model contract for the community screen: it starts a home-data request and hands back its
 * Subscription.
 */
package com.garvoto.homestead.employee.community.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface CommunityModule {
    /**
     * The result reaches the caller through the callback, and the returned Subscription lets the
     * caller cancel the request.
     */
    Subscription getHomeData(IBaseRequestCallBack iBaseRequestCallBack);
}
