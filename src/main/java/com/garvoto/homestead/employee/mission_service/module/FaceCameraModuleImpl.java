/*
 * Sends face photos and face-record actions to the backend through Retrofit and RxJava, one
 * request per method. Each upload builds a multipart body: the photo under "imageFile", a token
 * read from the login bean at call time, and the identity fields for that kind of upload. Uploads
 * are posted to INTELLIGENT_HOST, while confirmFace and deleteFace go to MAIN_HOST. Every call
 * runs on the IO scheduler and reports to the callback on the Android main thread. The returned
 * Subscription lets the caller unsubscribe, for example when the screen that started the request
 * closes.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.BaseSubscriberFace;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.LogUtils;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceCameraModuleImpl implements FaceCameraModule {

    /**
     * Uploads one face photo tagged with identityMark, sending three parts in one multipart
     * request in the order they are added.
     */
    @Override
    public Subscription uploadFace(String imgPath, String identityMark, IBaseRequestCallBack callBack) {
        final File file = new File(imgPath);
        LogUtils.d(imgPath);
        List<MultipartBody.Part> partList = new ArrayList<>();
        // The file is not read here: OkHttp's file body opens it only while the request is
        // written, so a missing or unreadable path shows up as a failed request at the subscriber
        // rather than as an exception from this method.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Only the last path segment is sent as the filename, e.g. "/sdcard/a/face.jpg" goes out
        // as "face.jpg".
        partList.add(MultipartBody.Part.createFormData("imageFile", file.getName(), body));
        partList.add(MultipartBody.Part.createFormData("token", AppUtils.getLoginBean().getToken()));
        partList.add(MultipartBody.Part.createFormData("identityMark", identityMark));

        // Subscribing starts the request right away; BaseSubscriber reports the result under
        // RequestCode_UploadFaceImage.
        return RetrofitManager
                .getInstance(HostType.INTELLIGENT_HOST)
                .getRetrofit()
                .create(Api.class)
                .uploadFace(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_UploadFaceImage));
    }

    /**
     * Confirms the face record with the given id; the id is sent as decimal text (42 becomes "42")
     * beside the caller's token.
     */
    @Override
    public Subscription confirmFace(String token, int id, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id + "");

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .confirmFace(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_confirmFace));
    }

    /**
     * Deletes a face record by appending the current user token and the id string to the
     * staff/face/delete path; the result goes through BaseSubscriberFace, as it does for the
     * face-management requests.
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

    /**
     * Uploads an owner's face: the same file and token parts as uploadFace, plus communityId,
     * estateId and identityId as decimal strings, then identityMark.
     */
    @Override
    public Subscription uploadOwnerFace(String token, int communityId, int estateId, int identityId, String identityMark, String imgPath, IBaseRequestCallBack callBack) {
        final File file = new File(imgPath);
        LogUtils.d(imgPath);
        List<MultipartBody.Part> partList = new ArrayList<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        partList.add(MultipartBody.Part.createFormData("imageFile", file.getName(), body));
        partList.add(MultipartBody.Part.createFormData("token", AppUtils.getLoginBean().getToken()));
        partList.add(MultipartBody.Part.createFormData("communityId", String.valueOf(communityId)));
        partList.add(MultipartBody.Part.createFormData("estateId", String.valueOf(estateId)));
        partList.add(MultipartBody.Part.createFormData("identityId", String.valueOf(identityId)));
        partList.add(MultipartBody.Part.createFormData("identityMark", identityMark));

        // Reports under the same request code as uploadFace, so a callback shared by both uploads
        // sees one code for either.
        return RetrofitManager
                .getInstance(HostType.INTELLIGENT_HOST)
                .getRetrofit()
                .create(Api.class)
                .uploadOwnerFace(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_UploadFaceImage));
    }

    /**
     * Uploads a temporary face with communityId and identityMark besides the file and token; it
     * also reports under RequestCode_UploadFaceImage.
     */
    @Override
    public Subscription uploadTempFace(String token, int communityId, String identityMark, String imgPath, IBaseRequestCallBack callBack) {
        final File file = new File(imgPath);
        LogUtils.d(imgPath);
        List<MultipartBody.Part> partList = new ArrayList<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        partList.add(MultipartBody.Part.createFormData("imageFile", file.getName(), body));
        partList.add(MultipartBody.Part.createFormData("token", AppUtils.getLoginBean().getToken()));
        partList.add(MultipartBody.Part.createFormData("communityId", String.valueOf(communityId)));
        partList.add(MultipartBody.Part.createFormData("identityMark", identityMark));

        return RetrofitManager
                .getInstance(HostType.INTELLIGENT_HOST)
                .getRetrofit()
                .create(Api.class)
                .uploadTempFace(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_UploadFaceImage));

    }

    /**
     * Sends the same three parts as uploadFace, but through the uploadStaffFace Api method.
     */
    @Override
    public Subscription uploadStaffFace(String token, String identityMark, String imgPath, IBaseRequestCallBack callBack) {
        final File file = new File(imgPath);
        LogUtils.d(imgPath);
        List<MultipartBody.Part> partList = new ArrayList<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        partList.add(MultipartBody.Part.createFormData("imageFile", file.getName(), body));
        partList.add(MultipartBody.Part.createFormData("token", AppUtils.getLoginBean().getToken()));
        partList.add(MultipartBody.Part.createFormData("identityMark", identityMark));

        return RetrofitManager
                .getInstance(HostType.INTELLIGENT_HOST)
                .getRetrofit()
                .create(Api.class)
                .uploadStaffFace(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_UploadFaceImage));
    }

}
