/*
 * Implements the community model, but getHomeData returns null and never touches the callback.
 */
package com.garvoto.homestead.employee.community.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public class CommunityModuleImpl implements CommunityModule {

    @Override
    public Subscription getHomeData(IBaseRequestCallBack iBaseRequestCallBack) {
        // No request is started, so callers get a null Subscription and the callback is never
        // called.
        return null;
    }
}
