/*
 * Base activity that opens a picker for one image, several images or one video, and reports the
 * outcome through overridable callbacks that do nothing by default. Without cropping, a single
 * image goes straight to onSelectSingleImageResult. With cropping, the image goes to a crop screen
 * whose result comes back in onActivityResult. There the cropped file is compressed, and the
 * compressed path goes to the same callback. A cancelled picker calls onSelectCancel.
 */
package com.garvoto.homestead.employee.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.example.hxy_baseproject.base.IBasePresenter;
import com.example.hxy_baseproject.utils.FileUtils;
import com.example.hxy_baseproject.utils.LogUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.bean.BeanVideoParams;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.VideoSingleWrapper;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 业务基类
 * 1.选择单张图片，可进行裁剪压缩
 * 2.包含选择多图方法
 * 3.选择单个视频
 */
public abstract class QMBaseSelectImageActivity<T extends IBasePresenter> extends QMBaseActivity<T> {


    /**
     * 单选取单张图片
     *
     * @param useCrop 是否使用裁切
     */
    protected void selectImageSingle(boolean useCrop) {
        // Crop output goes to the avatar directory from FileUtils by default.
        selectImageSingle(useCrop, FileUtils.File_Avatar_Path);
    }

    protected void VideoSelection() {

    }

    /**
     * 单选取单个视频
     */
    protected void selectVideo() {

        // Video picker with one choice and camera allowed, limited to files of 10000000 bytes in a
        // three-column grid.
        Album.video(this)
                .singleChoice()
                .camera(true)
                .quality(0)
                .limitBytes(10000000L)
                .columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first entry is read, since single choice returns one file.
                        // Duration and size are turned into decimal text, e.g. a size of 2048
                        // becomes "2048".
                        BeanVideoParams beanVideoParams = new BeanVideoParams();
                        beanVideoParams.setVideoPath(result.get(0).getPath());
                        beanVideoParams.setPv_video_duration(result.get(0).getDuration() + "");
                        beanVideoParams.setPv_video_size(result.get(0).getSize() + "");
                        beanVideoParams.setPv_video_type(result.get(0).getMimeType());
                        beanVideoParams.setPv_video_logo(result.get(0).getThumbPath());
                        onSelectSingleVideoResult(beanVideoParams);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        onSelectCancel();
                    }
                })
                .start();
    }

    public void onSelectSingleVideoResult(BeanVideoParams beanVideoParams) {
    }


    /**
     * 选取单张图片
     *
     * @param useCrop   是否使用裁切
     * @param outPath   裁切结果的存储目录
     */
    protected void selectImageSingle(boolean useCrop, String outPath) {
        // Single-choice image picker with camera allowed; the result handler reads only the first
        // file.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .onResult(result -> {
                    // With cropping, the final path arrives later through onActivityResult, not
                    // here.
                    if (useCrop) {
                        crop(result.get(0).getPath(), outPath);
                    } else {
                        onSelectSingleImageResult(result.get(0).getPath());
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        onSelectCancel();
                    }
                })
                .start();

    }


    /**
     * 选择多张图片
     *
     * @param inputPath    未使用
     * @param checkedList  之前选择的图片
     */
    protected void selectImageMulti(String inputPath, ArrayList<AlbumFile> checkedList) {
        // checkedList marks the earlier picks as selected so the user can change them, and at most
        // Constants.MAX_UPLOAD_IMAGE can be chosen. The whole returned list is passed on as it is.
        Album.image(this)
                .multipleChoice()
                .checkedList(checkedList)
                .selectCount(Constants.MAX_UPLOAD_IMAGE)
                .columnCount(3)
                .afterFilterVisibility(false)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        onSelectMultiImageResult(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        onSelectCancel();
                    }
                })
                .start();
    }

    /**
     * 单图裁剪
     *
     * @param inputPath 原图路径
     * @param outPath   裁切结果的存储目录
     */
    private void crop(String inputPath, String outPath) {
        // The crop screen uses the app's primary colours, hides the bottom controls, keeps full
        // quality and lets the user resize the crop frame freely.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        //沿用原图的文件后缀
        String suffix = FileUtils.getFileSuffix(inputPath);
        // The output file name is the current time in milliseconds followed by the source suffix,
        // so repeated crops get distinct names unless two start in the same millisecond.
        File file = new File(outPath, System.currentTimeMillis() + suffix);
        // 3 by 3 is a square ratio, and the result is scaled down to at most 1080 by 1080.
        // start(this) reports back through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(Uri.fromFile(new File(inputPath)), Uri.fromFile(file))
                .withAspectRatio(3,3)
                .withMaxResultSize(1080, 1080)
                .withOptions(options)
                .start(this);

    }

    /**
     * 单张图片选择结果
     *
     * @param filePath 图片路径
     */
    public void onSelectSingleImageResult(String filePath) {
    }


    /**
     * 多图片选择结果
     *
     * @param files 选中的图片
     */
    public void onSelectMultiImageResult(ArrayList<AlbumFile> files) {

    }


    /**
     * 图片选择取消
     */
    public void onSelectCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop request is handled in the first branch. The error branch tests
        // the result code alone, so any request that ends with UCrop.RESULT_ERROR can reach it.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                // The cropped file is logged and then handed to Luban. Files under 100 KB are left
                // uncompressed, and the output goes to the other-image directory.
                LogUtils.e("uCrop:" + resultUri.getPath());
                //处理图片为压缩图
                Luban.with(this)
                        .load(resultUri.getPath())
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.File_OtherImage_Path)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                LogUtils.d("开始压缩图片");
                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtils.d("压缩成功");
                                // Callers receive the compressed file, not the crop output.
                                onSelectSingleImageResult(file.getPath());
                                LogUtils.d(file.getPath());
                            }

                            // On a compression error no callback is made, so the caller gets
                            // neither a result nor onSelectCancel.
                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The crop error is shown to the user and logged; if no Throwable is attached, nothing
            // happens.
            final Throwable error = UCrop.getError(data);
            if (error != null) {
                UIUtils.showToast("选择出错-" + error.getMessage());
                LogUtils.e("uCrop error:" + error.getMessage());
            }
        }
    }
}
