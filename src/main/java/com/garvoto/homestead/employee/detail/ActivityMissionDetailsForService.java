/*
 * Shows one work order (complaint, repair or estate check) passed in as an IMissionCardBean, loads
 * its details through the presenter and picks the bottom action from the order status and the
 * user's job. initView reads the card from the intent, labels the page by its type_flag, then asks
 * the presenter to load, and the presenter answers through DetailRepairComplaintSuccess or
 * DetailHouseCheckSuccess. Those callbacks copy the status into cardBean, fill the text, media
 * grids, trace list and submit button. Actions such as confirm, finish, distribute or close go
 * through the presenter, and each success reloads the details and marks operation as an update. On
 * back, setupResultData hands operation, with the id or the updated cardBean, to the caller.
 */
package com.garvoto.homestead.employee.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.DetailHouseCheckBean;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.bean.IMissionCardBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;
import com.garvoto.homestead.employee.communitys.adapters.NineAudioDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineImageDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineVideoAdapter;
import com.garvoto.homestead.employee.communitys.others.GlideSimpleTarget;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.NineGridDetailView;
import com.garvoto.homestead.employee.detail.adapter.TrackDetailsAdapter;
import com.garvoto.homestead.employee.detail.presenter.DetailRepairHostPresenterImpl;
import com.garvoto.homestead.employee.detail.view.DetailRepairHostView;
import com.garvoto.homestead.employee.mission.FragmentMissionCard;
import com.garvoto.homestead.employee.mission.adapter.MissionCardAdapter;
import com.garvoto.homestead.employee.mission.adapter.MissionCardViewHolder;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoCountDownPopupWindow;
import com.garvoto.homestead.employee.utils.JobUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 任务详情界面
 */
public class ActivityMissionDetailsForService extends QMBaseActivity<DetailRepairHostPresenterImpl>
        implements DetailRepairHostView, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, DetailPpw.MyPopupWindowOnClickListener, MissionCardAdapter.IOnCardTimeoutListener {

    /**
     * Draws the card header inside ic_card; updateView is called again after each detail load so
     * the header shows the status copied into cardBean.
     */
    private MissionCardViewHolder cardViewHolder;

    NineAudioDetailAdapter nineAudioAdapter;

    NineImageDetailAdapter nineImageAdapter;

    NineVideoAdapter nineVideoAdapter;

    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;//右边按钮父容器

    @Bind(R.id.fl_back)
    FrameLayout fl_back;//返回按钮父容器

    @Bind(R.id.tv_location)
    TextView tv_location;//报修小区

    @Bind(R.id.tv_content)
    TextView tv_content;//报修内容

    @Bind(R.id.distribution_submit)
    RelativeLayout distribution_submit;//右下角提交按钮

    @Bind(R.id.nine_grid_view)
    NineGridDetailView nine_grid_view;//九宫格显示图片

    @Bind(R.id.nine_video_grid_view)
    NineGridDetailView nine_video_grid_view;//九宫格显示视频

    @Bind(R.id.nine_audio_grid_view)
    NineGridDetailView nine_audio_grid_view;//九宫格显示音频

    @Bind(R.id.image_watcher)
    ImageWatcher image_watcher;

    @Bind(R.id.iv_submit_bg)
    ImageView iv_submit_bg;//提交按钮背景图

    @Bind(R.id.tv_location_txt)
    TextView tv_location_txt;//报修地点文本

    @Bind(R.id.tv_content_txt)
    TextView tv_content_txt;//报修内容文本

    @Bind(R.id.tv_submit_txt)
    TextView tv_submit_txt;// 右下角按钮文本

    @Bind(R.id.tv_image_txt)
    TextView tv_image_txt;//报修图片文本

    @Bind(R.id.tv_video_txt)
    TextView tv_video_txt;//报修视频文本

    @Bind(R.id.tv_audio_txt)
    TextView tv_audio_txt;//报修音频文本

    @Bind(R.id.ll_image_video_audio)
    LinearLayout ll_image_video_audio;

    @Bind(R.id.ic_card)
    View ic_card;

    @Bind(R.id.rv_trace)
    RecyclerView rv_trace;

    @Bind(R.id.ll_trace_root)
    View ll_trace_root;

    @Bind(R.id.ll_collapse)
    View ll_collapse;

    @Bind(R.id.tv_close)
    View tv_close;

    /**
     * Read from the intent in getArgument and dereferenced throughout, so the activity needs the
     * "mission_card_bean" extra, as openIt supplies.
     */
    private IMissionCardBean cardBean;

    /**
     * Set only by DetailRepairComplaintSuccess; getWorkNumber returns an empty string while it is
     * still null.
     */
    private DetailRepairComplaintBean complaintBean;

    private DetailHouseCheckBean houseCheckBean;

    // 请求工单类型 1(投诉) 2(报修) 4(房产审核)
    private String req_type;

    private List<String> dataSource_image;// 网络图片集合

    private List<String> dataSource_audio_preview;// 音频预览集合

    /**
     * Replaced on the UI thread once the background extraction ends; an entry is null where that
     * video's frame could not be read.
     */
    private List<Bitmap> dataSource_video_preview;// 视频缩略图集合

    private TrackDetailsAdapter trackDetailsAdapter;

    private RequestOptions mRequestOptions = new RequestOptions().centerCrop();

    private DrawableTransitionOptions mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

    /**
     * Loaded in initView before anything reads it; decides the button texts, whether the trace
     * section and close button appear, and whether a timeout counts as a delete.
     */
    @JobId
    private int selfJobId;

    /**
     * Request code for the distribute list; onActivityResult only reloads when the returning
     * result carries this code.
     */
    private static final int REQ_CODE = 9600;

    /**
     * Replaced by the loaded list; the click listener reads it at click time, so a position always
     * indexes the latest list.
     */
    private List<String> videoList = new LinkedList<>();

    private List<String> audioList = new LinkedList<>();

    /**
     * Each event overwrites the previous one, so a card that timed out (delete) and then gets a
     * successful action returns as an update.
     */
    private int operation = FragmentMissionCard.OPERA_NONE;//给上一个界面bean的更新标记。0是不更新, 1是删除, 2是更新

    /**
     * Called by the listeners set in the ViewBinder; the trace toggle and the collapse bar both
     * run switchTrace.
     */
    @OnClick({R.id.fl_back, R.id.distribution_submit, R.id.tv_close, R.id.tv_trace_switch, R.id.ll_collapse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.distribution_submit:
                onSubmitButton();
                break;
            case R.id.tv_close:
                // Closing needs confirmation: the popup is given a count-down value of 5, and only
                // onOK calls closeWork; onCancel and onNo leave the order as it is.
                new YesNoCountDownPopupWindow(this)
                        .setCountDownTime(5)
                        .setTitleText("确定关闭工单吗？")
                        .setContentText("为了工作良好地展开，请您谨慎执行此项操作。")
                        .setButtonShow(BasePopupWindow.BUTTON_OK_NO)
                        .setOkText("执意关闭")
                        .setNoText("我再想想")
                        .setOnButtons(new BasePopupWindow.IOnButtons() {
                            @Override
                            public void onOK() {
                                mPresenter.closeWork();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onNo() {

                            }
                        })
                        .show();
                break;
            case R.id.tv_trace_switch:
            case R.id.ll_collapse:
                switchTrace();
                break;
        }
    }

    /**
     * Only "estate" goes to the check flow; every other type_flag, complain and repair included,
     * is handled by status.
     */
    private void onSubmitButton() {
        if ("estate".equals(cardBean.getType_flag())) {
            onEstateSubmit();
        } else {
            onRepairComplainSubmit();
        }
    }

    private void onEstateSubmit() {
        // Only a service user opens the check page; for other jobs the click does nothing.
        // finish() here bypasses onBackPressed, so setupResultData is not run on this path.
        if (JobUtil.isService(selfJobId)) {
            Intent intent = new Intent(this, ActivityCheckDetail.class);
            intent.putExtra("listId", String.valueOf(cardBean.getId()));
            startActivity(intent);
            finish();
        }
    }

    // 根据工单状态，执行不同的提交方法
    private void onRepairComplainSubmit() {
        // Same status table as updateRepairStatus: 1 confirms, 2 opens the popup whose buttons
        // call back into onDistributeBtnClick and the other popup methods, 3 and 7 finish; any
        // other status does nothing.
        int status = complaintBean.getStatus();
        switch (status) {
            case 1:
                mPresenter.disposeWork("confirm", null);
                break;
            case 2:
                mPresenter.showSubmitDialog(ActivityMissionDetailsForService.this, ActivityMissionDetailsForService.this);
                break;
            case 3:
                mPresenter.disposeWork("finish", null);
                break;
            case 7:
                mPresenter.disposeWork("finish", null);
                break;
        }
    }

    private void switchTrace() {
        if (rv_trace.getAnimation() != null) {
            // 处于动画中，就不要响应后续事件了。
            return;
        }
        // The selected flag doubles as the open state: true means the list is currently expanded.
        boolean selected = rv_trace.isSelected();
        // Builds the adapter on the first toggle only, so an expanded list is never empty for want
        // of an adapter.
        updateTraceData();
        Animation animation;
        if (selected) {
            // Y scales from full height to zero with the default pivot at the top, so the list
            // shrinks upward; the views are hidden only at the end so the shrink stays visible.
            animation = new ScaleAnimation(1f, 1f, 1f, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rv_trace.setVisibility(View.GONE);
                    ll_collapse.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Made visible before the grow from zero to full height, otherwise the animation would
            // run on a gone view; the collapse bar appears once it finishes.
            rv_trace.setVisibility(View.VISIBLE);
            animation = new ScaleAnimation(1f, 1f, 0, 1f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_collapse.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        animation.setDuration(200);
        rv_trace.startAnimation(animation);
        // The flag flips at once rather than at animation end, so it already holds the target
        // state while the animation runs.
        rv_trace.setSelected(!selected);
    }

    private void updateTraceData() {
        // Once built, the adapter keeps the trace of the bean current at that time; resetTrace
        // nulls it so the next expand rebuilds from a newly loaded bean.
        if (trackDetailsAdapter != null) {
            return;
        }
        trackDetailsAdapter = new TrackDetailsAdapter(this, complaintBean.getTrace());
        rv_trace.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_trace.setNestedScrollingEnabled(false);
        rv_trace.setAdapter(trackDetailsAdapter);
    }

    /**
     * Collapses the trace instantly, without animation, after each reload for a service user, so a
     * stale expanded list is not left on screen.
     */
    private void resetTrace() {
        rv_trace.setSelected(false);
        rv_trace.setVisibility(View.GONE);
        trackDetailsAdapter = null;
        ll_collapse.setVisibility(View.GONE);
    }

    private void updateRepairStatus() {
        int status = complaintBean.getStatus();
        // 根据工单状态显示右下角按钮
        distribution_submit.setVisibility(View.VISIBLE);
        // Hidden first so that only status 2 for a service user shows the close button.
        tv_close.setVisibility(View.GONE);
        // For example, a service user sees "分配" plus close at status 2, no button at 3 and "复核完成"
        // at 7; other jobs see "完成" at 3 and nothing at 7; status 1 shows "确认" for everyone.
        switch (status) {
            case 1:
                tv_submit_txt.setText("确认");
                break;
            case 2:
                tv_submit_txt.setText("分配");
                if (JobUtil.isService(selfJobId)) {
                    tv_close.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (JobUtil.isService(selfJobId)) {
                    distribution_submit.setVisibility(View.GONE);
                } else {
                    tv_submit_txt.setText("完成");
                }
                break;
            case 7:
                if (JobUtil.isService(selfJobId)) {
                    tv_submit_txt.setText("复核完成");
                } else {
                    distribution_submit.setVisibility(View.GONE);
                }
                break;

            default:
                distribution_submit.setVisibility(View.GONE);
        }
    }

    private void updateCheckStatus() {
        int status = houseCheckBean.getStatus();
        // Only status 1 offers the "审核" button, which leads to onEstateSubmit.
        if (status == 1) {
            distribution_submit.setVisibility(View.VISIBLE);
            tv_submit_txt.setText("审核");
        } else {
            distribution_submit.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // 获取传入参数
        getArgument(getIntent());
        // Loaded before the card holder is drawn, since updateView takes the job id.
        selfJobId = JobUtil.loadSelfJob();
        cardViewHolder = new MissionCardViewHolder(ic_card);
        cardViewHolder.setOnCardTimeoutListener(this);
        // Drawn from the passed-in bean so the header shows before the details arrive.
        cardViewHolder.updateView(selfJobId, cardBean);
        // Sets req_type, which onDistributeBtnClick later sends; a type_flag matching no case
        // leaves req_type null and the labels as in the layout.
        setDetailsTitle();
        // The status bar height is passed so the image viewer can allow for a translucent status
        // bar.
        image_watcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        image_watcher.setErrorImageRes(R.mipmap.error_picture);
        image_watcher.setOnPictureLongPressListener(this);
        image_watcher.setLoader(this);
        showRightImage(R.drawable.more_1x);
        // Created last, after the views are set up, because its callbacks write into them; it
        // reads account, token, type and ids through the getters below.
        mPresenter = new DetailRepairHostPresenterImpl(this);
        mPresenter.initDetailRepairHost();
    }

    private void setDetailsTitle() {
        switch (cardBean.getType_flag()) {
            case "complain":
                req_type = "1";
                setTitleText("投诉详情");
                iv_submit_bg.setImageResource(R.mipmap.gray_submit);
                tv_location_txt.setText("投诉小区");
                tv_content_txt.setText("投诉内容");
                tv_image_txt.setText("投诉图片");
                tv_video_txt.setText("投诉视频");
                tv_audio_txt.setText("投诉音频");
                break;
            case "repair":
                req_type = "2";
                setTitleText("报修详情");
                iv_submit_bg.setImageResource(R.mipmap.purple_submit);
                tv_location_txt.setText("报修小区");
                tv_content_txt.setText("报修内容");
                tv_image_txt.setText("报修图片");
                tv_video_txt.setText("报修视频");
                tv_audio_txt.setText("报修音频");
                break;
            case "estate":
                req_type = "4";
                setTitleText("审核详情");
                iv_submit_bg.setImageResource(R.mipmap.red_submit);
                tv_location_txt.setText("审核小区");
                tv_content_txt.setText("房产备注");
                // Estate orders have no media, so their image, video and audio labels are never
                // set.
                ll_image_video_audio.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_detail_repair_host;
    }

    // Presenter中获取的参数定义
    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();
    }

    @Override
    public String getType() {
        return cardBean.getType_flag();
    }

    // 工单id，跟上个页面要过来的
    @Override
    public String getListId() {
        // Available before the details load because it comes from the passed-in card, unlike the
        // work number.
        return String.valueOf(cardBean.getId());
    }

    // 工单编号，未获取到详情时为空
    @Override
    public String getWorkNumber() {
        return complaintBean == null ? "" : complaintBean.getNumber();
    }

    // 详情请求成功 - 获取到投诉或报修数据
    @Override
    public void DetailRepairComplaintSuccess(DetailRepairComplaintBean bean) {
        this.complaintBean = bean;
        // The trace section shows only for service users; resetTrace drops the old adapter so the
        // list reflects this bean.
        if (JobUtil.isService(selfJobId)) {
            ll_trace_root.setVisibility(View.VISIBLE);
            resetTrace();
        } else {
            ll_trace_root.setVisibility(View.GONE);
        }
        // Status goes into cardBean before the header redraw and before setupResultData can return
        // the bean.
        updateRepairData();
        cardViewHolder.updateView(selfJobId, cardBean);
        // 根据工单状态显示底部按钮
        updateRepairStatus();
        // 小区名称
        tv_location.setText(bean.getCommunity_name());
        // 提交内容
        tv_content.setText(bean.getContent());
        List<String> image = bean.getImage();
        // A null or empty list leaves the grid's earlier adapter and listener untouched, for
        // example after a reload.
        if (image != null && !image.isEmpty()) {
            dataSource_image = image;
            // image_watcher gets the tapped view, every grid ImageView and the URL list, and loads
            // each image through load() below.
            nine_grid_view.setOnImageClickListener((position, view) -> image_watcher.show((ImageView) view, nine_grid_view.getImageViews(), dataSource_image));
            nineImageAdapter = new NineImageDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_image);
            nine_grid_view.setAdapter(nineImageAdapter);
        }

        List<String> video = bean.getVideo();
        if (video != null && !video.isEmpty()) {
            videoList = video;
            // 视频，点击进入播放界面
            nine_video_grid_view.setOnImageClickListener(((position, view) ->
                    JCVideoPlayerStandard.startFullscreen(ActivityMissionDetailsForService.this, JCVideoPlayerStandard.class, videoList.get(position), "video")));
            // Thumbnails are extracted off the main thread, one retriever per URL, and the
            // adapter is built once they are in.
            new Thread(() -> {
                List<Bitmap> previews = getVideoPreview();
                // previews holds one entry per video in the same order, so a grid position also
                // indexes videoList.
                runOnUiThread(() -> {
                    dataSource_video_preview = previews;
                    nineVideoAdapter = new NineVideoAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_video_preview);
                    nine_video_grid_view.setAdapter(nineVideoAdapter);
                });
            }).start();
        }

        List<String> voice = bean.getVoice();
        if (voice != null && !voice.isEmpty()) {
            audioList = voice;
            // One entry per audio URL, so the audio grid has exactly as many cells as audioList.
            dataSource_audio_preview = getAudioPreview();
            // Audio plays in the same fullscreen player as video, with "audio" passed as its
            // title.
            nine_audio_grid_view.setOnImageClickListener((position, view) -> JCVideoPlayerStandard.startFullscreen(ActivityMissionDetailsForService.this, JCVideoPlayerStandard.class, audioList.get(position), "audio"));
            nineAudioAdapter = new NineAudioDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_audio_preview);
            nine_audio_grid_view.setAdapter(nineAudioAdapter);
        }
    }

    @Override
    public void DetailRepairComplaintError(String error) {

    }

    // 详情请求成功 - 获取到房产审核数据
    @Override
    public void DetailHouseCheckSuccess(DetailHouseCheckBean bean) {
        this.houseCheckBean = bean;
        // Estate details never show the trace section.
        ll_trace_root.setVisibility(View.GONE);
        updateHouseCheckData();
        cardViewHolder.updateView(selfJobId, cardBean);
        tv_location.setText(houseCheckBean.getCommunity_name());
        tv_content.setText(houseCheckBean.getTips());
        updateCheckStatus();
    }

    @Override
    public void DetailHouseCheckError(String error) {

    }

    //获取网络音频的预览集合
    private List<String> getAudioPreview() {
        // Every entry is the same fixed string; only the count matters here, one per audio URL.
        List<String> audioPreview = new LinkedList<>();
        for (int i = 0; i < audioList.size(); i++) {
            audioPreview.add("2131230822");
        }
        return audioPreview;
    }

    //获取网络视频缩略图
    private List<Bitmap> getVideoPreview() {
        List<Bitmap> videoBitmap = new LinkedList<>();
        for (int i = 0; i < videoList.size(); i++) {
            // A fresh retriever is used for each URL and always released in finally, even when
            // reading fails. A URL that can't be read is logged and gets an empty preview, so
            // each preview stays at its video's position.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // The empty header map is passed with the URL as the network data source.
                // OPTION_NEXT_SYNC takes the first key frame at or after time 0.
                media.setDataSource(videoList.get(i), new HashMap<>());
                videoBitmap.add(media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC));
            } catch (RuntimeException e) {
                videoBitmap.add(null);
                Log.e("ex", "getVideoPreview: ", e);
                Log.d("nihao", "获取视频缩略图失败");
            } finally {
                try {
                    media.release();
                } catch (Exception e) {
                    Log.e("ex", "getVideoPreview: ", e);
                    Log.d("nihao", "释放MediaMetadataRetriever资源失败");
                }
            }
        }
        return videoBitmap;
    }


    @Override
    public void RecordKeepingSuccess(RecordKeepingBean bean) {
        UIUtils.showToast(bean.getMessage());
    }

    @Override
    public void ReportToManagerSuccess(ReportToManagerBean bean) {
        UIUtils.showToast(bean.getMessage());
    }

    @Override
    public void DisposeWorkSuccess(BaseBean bean, int requestCode) {
        // Any successful dispose marks the card updated and reloads; requestCode is not used.
        operation = FragmentMissionCard.OPERA_UPDATE;
        // 重新赋值刷新
        mPresenter.initDetailRepairHost();
    }

    @Override
    public void DisposeWorkError(BaseBean bean, int requestCode) {

    }

    @Override
    public void closeWorkSuccess(BaseBean bean) {
        // The toast is shown before the reload starts.
        UIUtils.showToast("工单已关闭");
        // As after a dispose, the reload refreshes the page and cardBean, which goes back.
        operation = FragmentMissionCard.OPERA_UPDATE;
        mPresenter.initDetailRepairHost();
    }

    @Override
    public void closeWorkError(BaseBean bean) {

    }

    @Override
    public void onPictureLongPress(ImageView iv, String url, int pos) {

    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Implements ImageWatcher.Loader: Glide decodes the URL as a bitmap and GlideSimpleTarget
        // hands it to lc.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    @Override
    public void onDistributeBtnClick(View view, BasePopWindow ppw) {
        // Opened for a result; a RESULT_OK return with REQ_CODE makes onActivityResult mark an
        // update and reload.
        Intent intent = new Intent(this, ActivityDistributeList.class);
        intent.putExtra("listId", String.valueOf(cardBean.getId()));
        intent.putExtra("card_type", req_type);
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void onRecordBtnClick(View view, BasePopWindow ppw) {
        mPresenter.recordKeeping();
    }

    @Override
    public void onToManagerBtnClick(View view, BasePopWindow ppw) {
        mPresenter.reportToManager();
    }

    @Override
    public void onCancelBtnClick(View view, BasePopWindow ppw) {
        mPresenter.cancelPop();
    }

    @Override
    public void onBackPressed() {
        // true means the player used the back press, for example to leave fullscreen, so no result
        // is set and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // The result must be set before super.onBackPressed finishes the activity so it reaches
        // the caller.
        setupResultData();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the page is paused, not only when it closes.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so the result is set the same way as for the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            operation = FragmentMissionCard.OPERA_UPDATE;

            // 重新赋值刷新
            mPresenter.initDetailRepairHost();
        }
    }

    private void getArgument(Intent intent) {
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("mission_card_bean");
            // Any other extra type leaves cardBean null.
            if (serializable instanceof IMissionCardBean) {
                cardBean = (IMissionCardBean) serializable;
            }
        }
    }

    private void updateRepairData() {
        cardBean.setStatus(complaintBean.getStatus());
        cardBean.setStatus_text(complaintBean.getStatus_text());
    }

    private void updateHouseCheckData() {
        cardBean.setStatus(houseCheckBean.getStatus());
        cardBean.setStatus_text(houseCheckBean.getStatus_text());
    }

    @Override
    public void onCardTimeout(IMissionCardBean bean) {
        // Only a worker's status 1 card whose remaining time is 0 or less becomes a delete; for
        // example remaining -5 at status 1 sets OPERA_DELETE, anything else leaves operation
        // unchanged.
        if (JobUtil.isWorker(selfJobId) && bean.getStatus() == 1 && bean.getOrderRemainTime() <= 0) {
            operation = FragmentMissionCard.OPERA_DELETE;
        }
    }


    /**
     * NONE returns RESULT_CANCELED with only the operation; DELETE returns RESULT_OK with
     * delete_id; UPDATE returns RESULT_OK with the card, whose status was copied in after the last
     * load.
     */
    public void setupResultData() {
        Intent intent = new Intent();
        intent.putExtra("operation", this.operation);
        int code = RESULT_CANCELED;

        switch (operation) {
            case FragmentMissionCard.OPERA_DELETE:
                intent.putExtra("delete_id", cardBean.getId());
                code = RESULT_OK;
                break;
            case FragmentMissionCard.OPERA_UPDATE:
                intent.putExtra("update_card_bean", cardBean);
                code = RESULT_OK;
                break;
        }
        setResult(code, intent);
    }


    // 填充打开本界面所需的参数
    private static void fillIntent(Intent intent, IMissionCardBean iMissionCardBean) {
        // The key must match the one getArgument reads.
        intent.putExtra("mission_card_bean", iMissionCardBean);
    }

    public static void openIt(@NonNull Fragment fragment, @NonNull IMissionCardBean iMissionCardBean, int requestCode) {
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                Intent intent = new Intent(context, ActivityMissionDetailsForService.class);
                fillIntent(intent, iMissionCardBean);
                // 0 or less starts without a result, so the fragment never learns of deletes or
                // updates; a positive code delivers setupResultData's extras to it.
                if (requestCode <= 0) {
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    public static void openIt(@NonNull Context context, @NonNull IMissionCardBean iMissionCardBean, int requestCode) {
        // For a positive request code the context is cast to Activity, so it must then be an
        // Activity.
        if (context != null) {
            Intent intent = new Intent(context, ActivityMissionDetailsForService.class);
            fillIntent(intent, iMissionCardBean);
            if (requestCode <= 0) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }
}
