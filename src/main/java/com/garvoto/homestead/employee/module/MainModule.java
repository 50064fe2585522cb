/*
 * Contract for a scan-report request and a newest-version request; each returns a Subscription and
 * reports through the given callback.
 */
package com.garvoto.homestead.employee.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface MainModule {

    Subscription afterScan(String account, String scanName, String comNo
            , String codeContent, String profession, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription getNewestVersion(IBaseRequestCallBack iBaseRequestCallBack);
}
