/*
 * Runs the face-management requests against MAIN_HOST with Retrofit and RxJava. Each call runs on
 * the IO scheduler and posts its result to the callback on the Android main thread through
 * BaseSubscriberFace. The list and delete calls build their parameters into a URL with
 * NetUtil.appendParams and the current user token. The expiry and status calls send a string map
 * that carries the caller's token instead. Each call is tagged with its own request code.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.BaseSubscriberFace;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceManageModuleImpl implements FaceManageModule {

    @Override
    public Subscription getFaceManageList(int type,String pageNum, String limit, IBaseRequestCallBack callBack) {
        // list path depends on the face tab: 1 staff, 2 owner, 3 temporary
        String head = "";
        // Any type other than the three identity constants leaves head as the empty string, and
        // the parameters are appended to that.
        switch(type){
            case Constants.IDENTITY_TYPE_STAFF: head = "staff/face/face_list";
                break;
            case Constants.IDENTITY_TYPE_HOMEOWNER: head = "staff/face/owner_face_list";
                break;
            case Constants.IDENTITY_TYPE_TEMPORARY: head = "staff/face/temp_face_list";
                break;
        }
        // page and limit arrive as strings and are passed through unchanged, e.g. page "2" with
        // limit "20".
        String url = NetUtil.appendParams(head, "token", AppUtils.getUserToken(), "page", pageNum, "limit", limit);

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .getFaceManageList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriberFace(callBack, Constants.RequestCode_GetFaceManageList));
    }

    /**
     * Same request as FaceCameraModuleImpl.deleteFace: the id string and the current user token go
     * to staff/face/delete, reported under RequestCode_DeleteFace.
     */
    @Override
    public Subscription deleteFace(String mId ,IBaseRequestCallBack callBack) {
        String url = NetUtil.appendParams("staff/face/delete", "token", AppUtils.getUserToken(), "id", mId);

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .deleteFaceManage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriberFace(callBack, Constants.RequestCode_DeleteFace));
    }

    @Override
    public Subscription setFaceExpireDate(String token, int mId, String expireTime, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(mId));
        // expireTime is sent as given under the key expire_time, so its format is whatever the
        // caller supplies.
        map.put("expire_time", expireTime);

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .setFaceExpireDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriberFace(callBack, Constants.RequestCode_SetFaceExpireDate));
    }

    @Override
    public Subscription updateStatus(String token, int mId, int status, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(mId));
        // status is sent as decimal text, e.g. 1 becomes "1"; the meaning of each value is set by
        // the caller and the server.
        map.put("status", String.valueOf(status));

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .updateStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriberFace(callBack, Constants.RequestCode_UpdateStatus));
    }
}
