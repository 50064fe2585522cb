package com.garvoto.homestead.employee.help.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import rx.Subscription;

public interface ReleaseHelpModule {
    /**
     * Uploads the picked files in one request; the reply (code 117) lists their addresses.
     */
    Subscription uploadImages(List<LocalMedia> filesList, IBaseRequestCallBack callBack);

    /**
     * Publishes the text with the uploaded addresses (code 113).
     */
    Subscription publishContent(String token, String content, List<String> images, IBaseRequestCallBack callBack);
}
