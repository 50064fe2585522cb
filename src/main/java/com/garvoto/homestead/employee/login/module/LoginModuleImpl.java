/*
 * Issues the login and user-info requests against the main-host Retrofit Api. login sends account
 * and password as a form map. getUser instead builds a path string with the stored user token
 * appended as a parameter. Both run on io, deliver on the main thread and tag their BaseSubscriber
 * with a request code so LoginPresenterImpl can tell the replies apart.
 */
package com.garvoto.homestead.employee.login.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModuleImpl implements LoginModule{


    @Override
    public Subscription login(String account, String password, IBaseRequestCallBack requestCallBack) {

        // The map keys are the form field names passed to normalLogin.
        HashMap<String, String> params = new HashMap<>(2);

        params.put("account", account);
        params.put("password", password);

    // The login action marks this reply as a login for LoginPresenterImpl; the work runs on io and the
    // result arrives on the main thread.
    return        RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .normalLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(requestCallBack, Constants.RequestCode_Login));
    }

    @Override
    public Subscription getUser(IBaseRequestCallBack requestCallBack) {


        // The token is read each time getUser runs, not when the module is created, so a token
        // stored after construction is still used.
        String url = NetUtil.appendParams("staff/account/info", "token", AppUtils.getUserToken());

        // The user action sends the reply to the user-info branch in LoginPresenterImpl.
        return  RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .getUser(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(requestCallBack, Constants.RequestCode_getUser));
    }

}
