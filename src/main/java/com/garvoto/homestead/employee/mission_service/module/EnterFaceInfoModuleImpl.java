/*
 * Sends the face-entry requests through the MAIN_HOST Retrofit instance, always with the token
 * passed in by the caller. The two queries build GET URLs with NetUtil.appendParams, while the
 * verification code, owner registration and face update go as string maps with int ids turned into
 * decimal text. Every request runs on the io scheduler and is observed on the Android main thread.
 * Each request reaches the caller's callback through a BaseSubscriber with its own request code
 * from Constants.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import rx.Subscription;

public class EnterFaceInfoModuleImpl implements EnterFaceInfoModule {

    @Override
    public Subscription queryCommunityList(String token, IBaseRequestCallBack iBaseRequestCallBack) {
        // Only the token is needed; no other argument narrows the community list.
        String getUrl = NetUtil.appendParams("staff/community/list", "token", token);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .queryCommunityList(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_QueryCommunityList));
    }

    @Override
    public Subscription queryHouseTree(String token,int comNo, int operationHouseId, IBaseRequestCallBack iBaseRequestCallBack) {
        // The int comNo is sent as cid and operationHouseId as pid, handed to appendParams as ints
        // without first converting them to strings.
        String getUrl = NetUtil.appendParams("staff/community/house_struct",
                "token", token,
                "cid", comNo,
                "pid", operationHouseId);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .queryHouseTree(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_QueryHouseTree));
    }

    @Override
    public Subscription sendVerificationCode(String token, String phoneNumber, IBaseRequestCallBack iBaseRequestCallBack) {
        // The default-capacity map carries just the token and the phone number, under the key
        // phone.
        HashMap<String, String> getMap = new HashMap<>();
        getMap.put("token", token);
        getMap.put("phone", phoneNumber);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .sendOwnerRegisterVerificationCode(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_SendOwnerRegisterVerificationCode));
    }

    @Override
    public Subscription submitOwnerRegister(String token,  String phoneNumber, String userName, int communityId, int operationOwnerHouseId, IBaseRequestCallBack iBaseRequestCallBack) {
        // Ints are joined with an empty string to get their decimal text, so communityId 7 becomes
        // "7"; the house id goes under house_id.
        HashMap<String, String> getMap = new HashMap();
        getMap.put("token", token);
        getMap.put("phone", phoneNumber);
        // The user name is sent under the key username; neither it nor phone is checked for null
        // or empty.
        getMap.put("username", userName);
        getMap.put("community_id", communityId + "");
        getMap.put("house_id", operationOwnerHouseId + "");

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .submitOwnerRegister(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_OwnerRegister));
    }

    @Override
    public Subscription updateFace(String token,int faceId, int faceType,int communityId, String phoneNumber, String userName, int operationOwnerHouseId, IBaseRequestCallBack iBaseRequestCallBack) {
        // Carries the same community_id, phone, username and house_id fields as
        // submitOwnerRegister, plus face_id and face_type.
        HashMap<String, String> getMap = new HashMap();
        getMap.put("token", token);
        // String.valueOf and the + "" form below give the same decimal text; for example, faceId
        // 15 gives "15".
        getMap.put("face_id", String.valueOf(faceId));
        getMap.put("face_type", String.valueOf(faceType));
        getMap.put("community_id", communityId + "");
        getMap.put("phone", phoneNumber);
        getMap.put("username", userName);
        getMap.put("house_id", operationOwnerHouseId + "");

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .updateFace(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_UpdateFace));
    }
}
