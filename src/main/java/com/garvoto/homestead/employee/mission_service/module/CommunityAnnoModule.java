/*
 * Declares three community notice requests (list by community, delete by cid, and add with a title
 * and content), each returning a cancellable Subscription.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface CommunityAnnoModule {
    Subscription initAnno(String account, String token, String comNo, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription deleteComNotice(String account, String token, String cid, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription addComNotice(String account, String token, String comNo, String title, String content, IBaseRequestCallBack iBaseRequestCallBack);
}
