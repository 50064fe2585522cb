/*
 * Screen where a user writes a complaint or feedback text and attaches up to nine images or one
 * video, then publishes. Media are picked through PictureSelector into selectList, which the grid
 * adapter displays, and the picker's result returns in onActivityResult under request code 1569.
 * Publishing first asks the presenter to upload selectList. requestSuccess then routes operation
 * code 117 to uploadImagesSuccess, which sends the returned paths and the trimmed text to
 * publishContent. Code 113 then shows a confirmation popup, and dismissing it closes the screen.
 * Errors that arrive as a message are shown as a toast.
 */
package com.garvoto.homestead.employee.help;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseSelectImageActivity;
import com.garvoto.homestead.employee.bean.BeanUploadImage;
import com.garvoto.homestead.employee.communitys.pulish.FullyGridLayoutManager;
import com.garvoto.homestead.employee.communitys.pulish.GridImageAdapter;
import com.garvoto.homestead.employee.help.presenter.ReleaseHelpPresenter;
import com.garvoto.homestead.employee.help.presenter.ReleaseHelpPresenterImpl;
import com.garvoto.homestead.employee.help.view.ReleaseHelpView;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 发布投诉
 */

public class ReleaseHelpActivity extends QMBaseSelectImageActivity<ReleaseHelpPresenter>
        implements ReleaseHelpView{

    /**
     * Bound by the view binder, which also wires clicks on this view to onClickView.
     */
    @Bind(R.id.release_fabu)
    TextView release_fabu;
    @Bind(R.id.release_edit)
    EditText release_edit;
    @Bind(R.id.release_imgs)
    RecyclerView release_imgs;

    /**
     * initData seeds this list with one empty entry, and uploadImageSuccess may append further
     * empty slots, up to six entries.
     */
    private List<String> dataSource_image = new LinkedList<>();
    /**
     * Stays 0 in this class; uploadImageSuccess compares it with the last index of
     * dataSource_image.
     */
    private int currentClickPosition = 0;
    /**
     * Read once, when the activity object is built, from the login bean held by AppUtils.
     */
    private String token = AppUtils.getLoginBean().getToken();
    private List<BeanUploadImage> beanUploadImages = new ArrayList<>();
    /**
     * Created in initRecyclerImages during initView; onClickView, pickMedia and onActivityResult
     * all use it, so they depend on initView having run first.
     */
    private GridImageAdapter mAdapter;
    /**
     * Holds the media chosen for this complaint, and is also passed to the picker as its
     * preselection. It is cleared and refilled in place rather than replaced, then handed to the
     * adapter again after each change.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit for one pick. The media-type popup sets it to 9 for images and 1 for video.
     */
    private int maxSelectNum = 9;
    private PopupWindow mediaTypeWindow;
    /**
     * Starts as images, and the popup changes it. Together with selectList, it decides whether
     * tapping the add tile opens the gallery directly or shows the type popup.
     */
    private int mediaType = PictureMimeType.ofImage();

    @Override
    protected void initView() {
        super.initView();
        setTitleText("投诉与反馈");
        // Must be set before any click, since onClickView calls uploadImages on it.
        mPresenter = new ReleaseHelpPresenterImpl(this);
        initRecyclerImages();
    }

    @OnClick(R.id.release_fabu)
    public void onClickView(View view){
        if(view.getId() == R.id.release_fabu){
            // selectList is refilled from the adapter's current list before the empty check and
            // the upload.
            selectList.clear();
            selectList.addAll(mAdapter.getList());
            // Stops only when both the text and the media list are empty; text alone or media
            // alone is enough. Text made only of spaces passes this check, even though it is
            // trimmed later when published.
            if(TextUtils.isEmpty(release_edit.getText().toString()) && selectList.size() == 0){
                return;
            }
            //上传图片，获取图片地址
            mPresenter.uploadImages(selectList);
        }
    }
    /**
     * Sets up a three-column grid that does not scroll by itself and shows selectList. A tap opens
     * the library's previewer chosen by the tapped item's type.
     */
    private void initRecyclerImages() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        release_imgs.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        release_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position is used directly as an index into selectList, so it must follow the
                // adapter's order.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The library's type code picks the preview. Any value other than the three
                    // cases does nothing.
                    switch (PictureMimeType.isPictureType(media.getPictureType())) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReleaseHelpActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReleaseHelpActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReleaseHelpActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            // Nothing is done here when an item is deleted.
            @Override
            public void onDeleteClick(int position) {
            }
        });
    }
    /**
     * 选择图片或者视频
     */
    private void pickMedia() {
        // Starts a fresh pick: the selection is cleared and the grid emptied first. Switching type
        // in the popup therefore replaces earlier media instead of mixing images and video.
        // Because the list is now empty, the limit below equals maxSelectNum: 9 - 0 = 9 for
        // images, 1 - 0 = 1 for video.
        mAdapter.setSelectMax(maxSelectNum);
        selectList.clear();
        mAdapter.setList(selectList);
        mAdapter.notifyDataSetChanged();
        PictureSelector.create(ReleaseHelpActivity.this)
                .openGallery(mediaType)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .imageFormat(".png")
                .setOutputCameraPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "homestead")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//录制视频秒数
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMode(2)
                .selectionMedia(selectList)
                .maxSelectNum(maxSelectNum-selectList.size())// 最大图片选择数量 int
                .forResult(1569);//结果回调onActivityResult code
    }

    @Override
    protected void initData() {
        super.initData();
        // After this, dataSource_image has size 1 before any upload callback.
        dataSource_image.add("");
    }

    /**
     * Full-screen popup offering images, video or cancel. Each media choice sets mediaType and
     * maxSelectNum before calling pickMedia, which reads both.
     */
    private void showMediaType(){
        // This first popup is replaced below before it is shown. The listeners read the
        // mediaTypeWindow field only when clicked, so they dismiss the popup that is actually
        // displayed.
        mediaTypeWindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_media_type, null);
        LinearLayout pop_window_media_img = view.findViewById(R.id.pop_window_media_img);
        //相册
        pop_window_media_img.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mediaType = PictureMimeType.ofImage();
                mediaTypeWindow.dismiss();
                maxSelectNum = 9;
                pickMedia();
            }
        });
        LinearLayout pop_window_media_video = view.findViewById(R.id.pop_window_media_video);
        //视频
        pop_window_media_video.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                mediaType = PictureMimeType.ofVideo();
                mediaTypeWindow.dismiss();
                maxSelectNum = 1;
                pickMedia();

            }
        });
        //取消
        LinearLayout pop_window_dismiss = view.findViewById(R.id.pop_window_dismiss);
        pop_window_dismiss.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                mediaTypeWindow.dismiss();
            }
        });
        // A touch on the popup's root view outside its options closes the popup, and returning
        // true consumes that touch.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mediaTypeWindow.dismiss();
                return true;
            }
        });
        // The final true makes the popup focusable, so it receives key events such as back.
        mediaTypeWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mediaTypeWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    /**
     * If images are already chosen, tapping the add tile opens the gallery directly, keeps the
     * current items preselected and allows only the remaining slots; with 4 images chosen, 9 - 4 =
     * 5 more can be picked. If nothing is chosen yet, or the type is video, the media-type popup
     * is shown instead.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {if (mediaType == PictureMimeType.ofImage() && selectList.size() > 0 && selectList!=null){
            PictureSelector.create(ReleaseHelpActivity.this)
                    .openGallery(mediaType)
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .imageFormat(".png")
                    .setOutputCameraPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "homestead")// 自定义拍照保存路径
                    .compress(true)// 是否压缩 true or false
                    .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                    .recordVideoSecond(15)//录制视频秒数
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .selectionMode(2)
                    .selectionMedia(selectList)
                    .maxSelectNum(maxSelectNum-selectList.size())// 最大图片选择数量 int
                    .forResult(1569);//结果回调onActivityResult code
        } else
            showMediaType();
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection and the grid unchanged.
        if(resultCode != RESULT_OK) return;
        switch (requestCode){
            case 1569:
                // The picker's whole returned selection replaces selectList, and the grid is
                // redrawn from it.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                selectList.clear();
                selectList.addAll(localMedia);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Adds an empty slot when the current position is the last index and fewer than six entries
     * exist. Example: with the single seeded entry and position 0, the first call grows the list
     * to 2; on the next call 0 is no longer the last index, so nothing is added.
     */
    public void uploadImageSuccess(BeanUploadImage bean){
        if(currentClickPosition == dataSource_image.size() - 1 && dataSource_image.size() < 6){
            dataSource_image.add("");
        }
    }

    /**
     * If media was chosen but the upload returned no paths, a "please wait" toast is shown and
     * nothing is published. Otherwise the trimmed text and the returned paths go to
     * publishContent.
     */
    public void uploadImagesSuccess(BeanUploadImage bean){
        if(selectList.size() >0 && (bean == null || bean.getPath().size()== 0)){
            UIUtils.showToast("请稍等");
            return;
        }
        mPresenter.publishContent(token, release_edit.getText().toString().trim(),bean.getPath());
    }

    /**
     * Deletes the picker's cache files, then shows a one-button confirmation. The screen closes
     * only when that popup is dismissed.
     */
    public void publishSuccess(BaseBean base){
        PictureFileUtils.deleteCacheDirFile(this);
        new YesNoPopupWindow(this)
                .setTitleText("提交成功")
                .setContentText("我们已经收到您提交的问题，我们会尽快处理，很抱歉给您带来不便。")
                .setButtonShow(BasePopupWindow.BUTTON_OK)
                .setOnDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                }).show();
    }

    /**
     * Sends a local broadcast with action CART_BROADCAST and data "refresh". Only receivers
     * registered with LocalBroadcastManager in this process see it.
     */
    private void refresh() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Errors delivered as a bean are ignored here; only message errors show a toast.
     */
    @Override
    public void requestError(BaseBean base, int operation_code) {
    }

    @Override
    public void requestError(String msg, int operation_code) {
        UIUtils.showToast(msg);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_release_help;

    }

    /**
     * Dispatches by operation code. For 117 the data is parsed as BeanUploadImage and publishing
     * continues; 113 leads to the publish confirmation. Other codes are ignored.
     */
    @Override
    public void requestSuccess(BaseBean bean, int operation_code) {
        switch (operation_code){
            case 113:
                publishSuccess(bean);
                break;
            case 117:
                uploadImagesSuccess(bean.getData(BeanUploadImage.class));
                break;
        }
    }

    /**
     * No new-task flag is added, so callers should pass an Activity context.
     */
    public static void openIt(Context context){
        context.startActivity(new Intent(context,ReleaseHelpActivity.class));
    }
}
