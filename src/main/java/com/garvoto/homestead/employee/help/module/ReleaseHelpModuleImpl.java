/*
 * Retrofit implementation of the help-release requests. uploadImages builds a multipart body from
 * the picked files, and publishContent sends the text with a joined address list as a form map.
 * Both get the Api service from the main-host Retrofit, run the call on the io scheduler, deliver
 * results on the main thread and pass them to a BaseSubscriber tagged with the request code, 117
 * for upload and 113 for publish. Each returns its Subscription, so the caller can unsubscribe.
 */
package com.garvoto.homestead.employee.help.module;

import android.text.TextUtils;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;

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

public class ReleaseHelpModuleImpl implements ReleaseHelpModule {

    /**
     * One "file" part per picked file, plus the token part, so the body is never empty even when
     * nothing was picked.
     */
    @Override
    public Subscription uploadImages(List<LocalMedia> filesList, IBaseRequestCallBack callBack) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        // The token comes from the stored login bean at the time of the call.
        partList.add(MultipartBody.Part.createFormData("token", AppUtils.getLoginBean().getToken()));
        for (LocalMedia media : filesList) {
            // Each file is read from media.getPath(); every part uses the same "file" field with
            // the file's own name, so three picks give three "file" parts.
            File file = new File(media.getPath());
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callback touch views.
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .uploadImages(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, 117));
    }

    /**
     * The addresses go as one comma-separated field.
     */
    @Override
    public Subscription publishContent(String token, String content, List<String> images, IBaseRequestCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        // Example: ["a", "b"] becomes "a,b", and an empty list becomes "".
        params.put("image", TextUtils.join(",", images));
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .publishHelpContent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, 113));
    }
}
