/*
 * Carries out the home screen's three requests. The staff list and the status change go through
 * Retrofit on the main host, run on the IO scheduler and come back on the main thread.
 * BaseSubscriber passes each reply to the callback, tagged with its own request code. The open
 * request instead uses OkGo with a string callback and reports its outcome only as toasts, never
 * through a presenter callback.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.ErrorBean;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.LogUtils;
import com.example.hxy_baseproject.utils.NetUtil;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.InitDoorsBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModuleImpl implements HomeModule {

    @Override
    public Subscription getHomeData(String token, IBaseRequestCallBack callBack) {
        Map<String,String> params = new HashMap<>(2);
        params.put("token",token);
        // The token travels as a query parameter on the staff_list path, and the reply is tagged
        // with the init-mission request code.
        String url= NetUtil.appendParams("staff/work/staff_list","token",token);
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initMissionData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initMissionData));
    }

    @Override
    public Subscription changeStatus(String token, String status, IBaseRequestCallBack callBack) {
        // Token and status are sent as a map handed to the ChangeStatus call, and that Api method
        // decides how the map is encoded.
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("status",status);
        // This uses the same Retrofit pipeline as the home data request. It is tagged with the
        // change-status code so the presenter can tell the two replies apart.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .ChangeStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_changeStatus));
    }

    @Override
    public void doorsClick(InitDoorsBean.Machines machines) {
        // The machine entry is put into the path through its string form. The account and token
        // are appended as query parameters read from AppUtils.
        String url="v1/open/"+machines+"?account="+AppUtils.getUserAccount()+"&token="+AppUtils.getUserToken();
        // log without the query so the token is not written to the log
        LogUtils.d("https://doors.example:8443/"+"v1/open/"+machines);
        // OkGo runs the GET with a string callback, and on success the raw response text is shown
        // as a toast.
        OkGo.get("https://doors.example:8443/"+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UIUtils.showToast(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The exception's string form is toasted first, and a second toast with a more
                // specific message follows.
                super.onError(call, response, e);
                UIUtils.showToast(e+"");
                if(e instanceof HttpException || e instanceof retrofit2.HttpException){
                    // For HTTP failures the error body is read and parsed as JSON into ErrorBean
                    // so that its msg can be shown.
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        UIUtils.showToast(new Gson().fromJson(body.string(), ErrorBean.class).getMsg());
                    } catch (Exception em) {
                        // If the body cannot be read or parsed, the exception's own message is
                        // shown instead.
                        UIUtils.showToast(e.getMessage());
                    }
                }else{
                    UIUtils.showToast(e.getMessage());
                }
            }
        });
    }

}
