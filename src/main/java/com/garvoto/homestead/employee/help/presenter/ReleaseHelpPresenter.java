package com.garvoto.homestead.employee.help.presenter;

import com.example.hxy_baseproject.base.IBasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 发布求助信息
 */
public interface ReleaseHelpPresenter extends IBasePresenter {

    /**
     * 上传图片
     * @param filesList 选中的图片
     */
    void uploadImages(List<LocalMedia> filesList);


    /**
     * 发布内容
     * @param token
     * @param content
     * @param uploadImage
     */
    void publishContent(String token,String content,List<String> uploadImage);
}
