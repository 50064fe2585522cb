/*
 * Shows the detail card for one complaint, repair or estate-check item chosen by intent extras.
 * initView reads the extras, sets type-specific labels and backgrounds, configures the full-screen
 * image viewer, then creates the presenter and asks it to initialise. Results return through the
 * view callbacks, which fill the card, start a countdown from the item's create time and fill the
 * image, video and audio grids. For complaints and repairs the submit button follows
 * complaintBean's status: 1 confirm, 2 distribute, 3 finish. Successful presenter work and an OK
 * result from the distribute list advance that status and relabel the button.
 */
package com.garvoto.homestead.employee.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.DetailHouseCheckBean;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;
import com.garvoto.homestead.employee.communitys.adapters.NineAudioDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineImageDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineVideoAdapter;
import com.garvoto.homestead.employee.communitys.others.GlideSimpleTarget;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.NineGridDetailView;
import com.garvoto.homestead.employee.detail.presenter.DetailRepairHostPresenterImpl;
import com.garvoto.homestead.employee.detail.view.DetailRepairHostView;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.CircleTimer.BaseCountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.CircleTimer.CountDownCircleProgressView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Plays four roles: view for the presenter, long-press listener and image loader for ImageWatcher,
 * and button listener for the distribute popup.
 */
public class ActivityDetailRepairHost extends QMBaseActivity<DetailRepairHostPresenterImpl> implements DetailRepairHostView, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, DetailPpw.MyPopupWindowOnClickListener {
    /**
     * Request code for the distribute-list screen; onActivityResult matches it to move the status
     * to 3.
     */
    private static final int REQ_CODE = 9600;
    @Bind(R.id.image_watcher)
    ImageWatcher image_watcher;
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    @Bind(R.id.tv_career)
    TextView tv_career;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.countDownCircleProgressView)
    CountDownCircleProgressView countDownCircleProgressView;
    @Bind(R.id.civ_header_img)
    CircleImageView civ_header_img;
    @Bind(R.id.tv_button_card_name)
    TextView tv_button_card_name;
    @Bind(R.id.tv_button_card_tel)
    TextView tv_button_card_tel;
    @Bind(R.id.tv_button_card_addr)
    TextView tv_button_card_addr;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.distribution_submit)
    RelativeLayout distribution_submit;
    @Bind(R.id.nine_grid_view)
    NineGridDetailView nine_grid_view;
    @Bind(R.id.nine_video_grid_view)
    NineGridDetailView nine_video_grid_view;
    @Bind(R.id.nine_audio_grid_view)
    NineGridDetailView nine_audio_grid_view;
    //Gilde的请求参数
    private RequestOptions mRequestOptions;
    /**
     * Built in initView as a cross-fade and handed, together with the center-crop options, to all
     * three grid adapters.
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * From the "type" extra; selects labels in setDetailsTitle, is returned by getType, and
     * "estate" changes what submit does.
     */
    private String card_type;
    /**
     * From the "listId" extra; given to the presenter through getListId and forwarded to the
     * check-detail and distribute-list screens.
     */
    private String card_listId;
    /**
     * One first-frame bitmap per video URL in the same order; an entry is null when its frame
     * could not be read.
     */
    private List<Bitmap> dataSource_video_preview;
    private List<String> dataSource_image;
    private List<String> dataSource_audio_preview;
    NineImageDetailAdapter nineImageAdapter;
    NineVideoAdapter nineVideoAdapter;
    NineAudioDetailAdapter nineAudioAdapter;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Set by setDetailsTitle to "1" for complain, "2" for repair and "4" for estate, and left null
     * for any other type. It is sent as the "card_type" extra to the distribute list.
     */
    private String req_type;
    @Bind(R.id.tv_location_txt)
    TextView tv_location_txt;
    @Bind(R.id.tv_content_txt)
    TextView tv_content_txt;
    @Bind(R.id.tv_submit_txt)
    TextView tv_submit_txt;
    @Bind(R.id.tv_image_txt)
    TextView tv_image_txt;
    @Bind(R.id.tv_video_txt)
    TextView tv_video_txt;
    @Bind(R.id.tv_audio_txt)
    TextView tv_audio_txt;
    @Bind(R.id.ll_image_video_audio)
    LinearLayout ll_image_video_audio;
    /**
     * Latest complaint or repair detail, whose status drives the submit button. It stays null
     * until DetailRepairComplaintSuccess runs, which is why onViewClicked checks it.
     */
    private DetailRepairComplaintBean complaintBean;
    private String title;
    private String imgAddress;
    @Bind(R.id.iv_submit_bg)
    ImageView iv_submit_bg;
    /**
     * Countdown length in milliseconds, from the "totalTime" extra; it stays 0 when the extra is
     * missing.
     */
    private long totalTime = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_detail_repair_host;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extras must be read before setDetailsTitle, which switches on card_type.
        card_type = getIntent().getStringExtra("type");
        card_listId = getIntent().getStringExtra("listId");
        title = getIntent().getStringExtra("title");
        imgAddress = getIntent().getStringExtra("imgAddress");
        totalTime = getIntent().getLongExtra("totalTime", totalTime);
        setDetailsTitle();
        image_watcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        image_watcher.setErrorImageRes(R.mipmap.error_picture);
        image_watcher.setOnPictureLongPressListener(this);
        image_watcher.setLoader(this);
        // INVISIBLE hides the right-side action area but keeps its space in the toolbar layout.
        fl_iv_right.setVisibility(View.INVISIBLE);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // The presenter is created last, so the views and Glide options its callbacks use are
        // already set when any result arrives.
        mPresenter = new DetailRepairHostPresenterImpl(this);
        mPresenter.initDetailRepairHost();
    }

    /**
     * 启动倒计时
     */
    private void startCountDown(TextView tvTime, String create_time, long totalTime) {
        // Remaining time is totalTime minus the time since creation. Example: totalTime 3,600,000
        // ms with an item created 20 minutes ago gives spaceTime 1,200,000 and time 2,400,000,
        // shown as 00:40:00. If create_time cannot be parsed, createTime stays 0, spaceTime is
        // about the whole epoch time, and the result is clamped to 0.
        long currentTime = System.currentTimeMillis();
        long createTime = 0;
        try {
            createTime = Constants.format.parse(create_time).getTime();
        } catch (Exception ignored) {

        }
        long spaceTime = currentTime - createTime;
        long time = totalTime - spaceTime;
        if (time < 0) {
            time = 0;
        }
        tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(time)));
        // The progress view gets both the total and the remaining time; each tick rewrites the
        // label with the remaining milliseconds as whole seconds.
        countDownCircleProgressView.startCountDown(totalTime, time, new BaseCountDownCircleProgressView.OnCountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                tvTime.setText(formatDuration(0));
            }
        });
    }

    /**
     * Turns seconds into HH:MM:SS without wrapping hours at 24. Example: 90061 s gives hour 25,
     * minute 1 and second 1, so the text is "25:01:01".
     */
    public static String formatDuration(long duration) {
        long hour = duration / (60 * 60);
        long minute = duration % (60 * 60) / 60;
        long second = duration % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * For each known type this sets req_type, the page title, the card and submit backgrounds and
     * the field captions. Estate also hides the whole media section; an unmatched type changes
     * nothing and leaves req_type null.
     */
    private void setDetailsTitle() {
        switch (card_type) {
            case "complain":
                req_type = "1";
                setTitleText("投诉详情");
                iv_submit_bg.setImageResource(R.mipmap.gray_submit);
                iv_bg.setImageResource(R.mipmap.card_deep_blue);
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
                iv_bg.setImageResource(R.mipmap.card_purple);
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
                iv_bg.setImageResource(R.mipmap.card_check);
                tv_location_txt.setText("审核小区");
                tv_content_txt.setText("房产备注");
                ll_image_video_audio.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Back closes the screen. On an estate card, user type "1" or "2" opens the check-detail
     * screen and closes this one. Otherwise the complaint status picks the action: 1 confirm, 2
     * the distribute popup with this activity as context and listener, 3 finish. Any other status,
     * or no loaded complaint, does nothing.
     */
    @OnClick({R.id.fl_back, R.id.distribution_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.distribution_submit:
                String accountType = AppUtils.getUserType();
                if ((accountType.equals("1") || accountType.equals("2")) && card_type.equals("estate")) {
                    Intent intent = new Intent(ActivityDetailRepairHost.this, ActivityCheckDetail.class);
                    intent.putExtra("listId", card_listId);
                    startActivity(intent);
                    finish();
                } else if (complaintBean != null) {
                    int status = complaintBean.getStatus();
                    switch (status) {
                        case 1:
                            //确认
                            mPresenter.disposeWork("confirm",null);
                            break;
                        case 2:
                            //分配
                            mPresenter.showSubmitDialog(this, this);
                            break;
                        case 3:
                            //完成
                            mPresenter.disposeWork("finish",null);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新提交按钮
     */
    private void updateRepairStatus() {
        // Shows the button with the label for status 1 to 3 and hides it for any other status. It
        // reads complaintBean, so it must run only after a complaint detail is stored; it is
        // called after loading, after DisposeWorkSuccess and after a distribute result.
        int status = complaintBean.getStatus();
        distribution_submit.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                tv_submit_txt.setText("确认");
                break;
            case 2:
                tv_submit_txt.setText("分配");
                break;
            case 3:
                tv_submit_txt.setText("完成");
                break;
            default://关闭按钮
                distribution_submit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only status 1 shows the review button; any other status hides it.
     */
    private void updateCheckStatus(int status) {
        switch (status) {
            case 1:
                distribution_submit.setVisibility(View.VISIBLE);
                tv_submit_txt.setText("审核");
                break;
            default://关闭按钮
                distribution_submit.setVisibility(View.GONE);
                break;
        }
    }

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
        return card_type;
    }

    @Override
    public String getWorkNumber() {
        return null;
    }

    @Override
    public String getListId() {
        return card_listId;
    }

    @Override
    public void DetailRepairComplaintSuccess(DetailRepairComplaintBean data) {
        // The bean is stored before updateRepairStatus, which reads the status from this field.
        complaintBean = data;
        tv_career.setText(title);
        updateRepairStatus();
        ImageLoadUtils.displayImg(this,imgAddress,civ_header_img,R.mipmap.header_worker);
        tv_button_card_name.setText(data.getContact_name());
        tv_button_card_tel.setText(data.getContact_phone());
        tv_button_card_addr.setText(data.getAddress());
        tv_date_time.setText(data.getCreate_time());
        // The typeface is loaded from assets on each success call and only affects the date label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/04b_03b.TTF");
        tv_date_time.setTypeface(typeface);
        //启动倒计时
        startCountDown(tvTime, data.getCreate_time(), totalTime);
        tv_location.setText(data.getCommunity_name());
        tv_content.setText(data.getContent());
        List<String> image = data.getImage();
        // Each media grid is filled only when its list is non-null and non-empty; otherwise the
        // grid is left as laid out.
        if (image != null && !image.isEmpty()) {
            dataSource_image = image;
            // A tap opens the viewer from the tapped thumbnail, with every grid image view and
            // URL, so the viewer can page between them.
            nine_grid_view.setOnImageClickListener((position, imageView) -> image_watcher.show((ImageView) imageView, nine_grid_view.getImageViews(), dataSource_image));
            nineImageAdapter = new NineImageDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_image);
            nine_grid_view.setAdapter(nineImageAdapter);
        }
        List<String> video = data.getVideo();
        if (video != null && !video.isEmpty()) {
            // Kept in a field because getVideoPreview and the click handler both read it later.
            videoList = video;
            nine_video_grid_view.setOnImageClickListener((position, contentView) -> JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, videoList.get(position), "video"));
            // A frame is fetched from every video URL off the main thread; the grid is filled
            // once they are in.
            new Thread(() -> {
                List<Bitmap> previews = getVideoPreview();
                // The preview list and adapter are set back on the UI thread, because Android
                // views may only be touched there.
                runOnUiThread(() -> {
                    dataSource_video_preview = previews;
                    nineVideoAdapter = new NineVideoAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_video_preview);
                    nine_video_grid_view.setAdapter(nineVideoAdapter);
                });
            }).start();
        }
        List<String> voice = data.getVoice();
        if (voice != null && !voice.isEmpty()) {
            // audioList must be assigned first, since getAudioPreview sizes its result from it.
            audioList = voice;
            dataSource_audio_preview = getAudioPreview();
            // Audio entries open in the same full-screen video player, using the URL at the tapped
            // position.
            nine_audio_grid_view.setOnImageClickListener((position, contentView) -> JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, audioList.get(position), "audio"));
            nineAudioAdapter = new NineAudioDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions, dataSource_audio_preview);
            nine_audio_grid_view.setAdapter(nineAudioAdapter);
        }
    }

    @Override
    public void DetailRepairComplaintError(String errorResponse) {

    }

    @Override
    public void DetailHouseCheckSuccess(DetailHouseCheckBean data) {
        // Fills the same card from a house-check bean. complaintBean is not touched, so the submit
        // button here follows updateCheckStatus, and the address fills both the address and
        // location fields.
        tv_career.setText(title);
        ImageLoadUtils.displayImg(this,imgAddress,civ_header_img,R.mipmap.header_worker);
        tv_button_card_name.setText(data.getUsername());
        tv_button_card_tel.setText(data.getPhone());
        tv_button_card_addr.setText(data.getAddress());
        tv_date_time.setText(data.getCreate_time());
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/04b_03b.TTF");
        tv_date_time.setTypeface(typeface);
        //启动倒计时
        startCountDown(tvTime, data.getCreate_time(), totalTime);
        tv_location.setText(data.getAddress());
        tv_content.setText(data.getTips());
        updateCheckStatus(data.getStatus());
    }

    @Override
    public void DetailHouseCheckError(String errorResponse) {

    }

    /**
     * Audio URLs from the last complaint detail; empty until one arrives.
     */
    private List<String> audioList = new LinkedList<>();

    /**
     * 音频预览图片
     */
    private List<String> getAudioPreview() {
        // Returns one identical fixed string per audio URL, so the adapter gets a list of the same
        // length; three audio URLs give three equal entries.
        List<String> imageList = new LinkedList<>();
        for (int i = 0; i < audioList.size(); i++) {
            imageList.add("2131230822");
        }
        return imageList;
    }

    /**
     * Video URLs from the last complaint detail; read by the preview thread and by the grid's
     * click handler.
     */
    private List<String> videoList = new LinkedList<>();

    /**
     * 视频预览图片
     */
    private List<Bitmap> getVideoPreview() {
        // Builds one first-frame thumbnail per video URL. A URL that can't be read adds an empty
        // entry, so each preview stays at its video's position, and the loop goes on.
        List<Bitmap> bitmapList = new LinkedList<>();
        for (int i = 0; i < videoList.size(); i++) {
            // A new retriever is made for each URL and released in finally, even when reading
            // fails.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                //根据文件路径获取缩略图
                mmr.setDataSource(videoList.get(i), new HashMap<>());
                // Asks for the first sync frame at or after time zero, which is the video's
                // opening key frame.
                Bitmap bitmap = mmr.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                bitmapList.add(bitmap);
            } catch (RuntimeException e) {
                bitmapList.add(null);
                Log.e("ex", "getVideoPreview: ", e);
                Log.d("nihao", "获取视频缩略图失败");
            } finally {
                // Release has its own try, so a failure there neither skips the remaining URLs nor
                // loses the list.
                try {
                    mmr.release();
                } catch (Exception ex) {
                    Log.e("ex", "getVideoPreview: ", ex);
                    Log.d("nihao", "释放MediaMetadataRetriever资源失败");
                }
            }
        }
        return bitmapList;
    }

    @Override
    public void RecordKeepingSuccess(RecordKeepingBean data) {
        // Shows the message returned by the record-keeping request.
        UIUtils.showToast(data.getMessage());
    }

    @Override
    public void ReportToManagerSuccess(ReportToManagerBean data) {
        // Shows the message returned by the report-to-manager request.
        UIUtils.showToast(data.getMessage());
    }

    @Override
    public void DisposeWorkSuccess(BaseBean data, int requestCode) {
        // Each successful step moves the status forward: confirm sets 2, dispatch 3 and finish 4.
        // Status 4 falls into updateRepairStatus's default and hides the button, while unknown
        // codes only refresh it.
        switch (requestCode){
            case Constants.RequestCode_ConfirmWork:
                complaintBean.setStatus(2);
                break;
            case Constants.RequestCode_DispatchWork:
                complaintBean.setStatus(3);
                break;
            case Constants.RequestCode_FinishWork:
                complaintBean.setStatus(4);
                break;
            default:
                break;
        }
        updateRepairStatus();
    }

    @Override
    public void DisposeWorkError(BaseBean data, int requestCode) {
        
    }

    @Override
    public void closeWorkSuccess(BaseBean data) {

    }

    @Override
    public void closeWorkError(BaseBean data) {

    }

    @Override
    public void onPictureLongPress(ImageView view, String url, int pos) {

    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // ImageWatcher calls this for each full-size picture; Glide fetches it as a bitmap and
        // hands it to the viewer's callback through GlideSimpleTarget.
        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
    }

    @Override
    public void onDistributeBtnClick(View view, BasePopWindow popWindow) {
        // Opens the distribute list for a result, passing the item id and the numeric type code.
        Intent intent = new Intent(ActivityDetailRepairHost.this, ActivityDistributeList.class);
        intent.putExtra("listId", card_listId);
        intent.putExtra("card_type", req_type);
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void onRecordBtnClick(View view, BasePopWindow popWindow) {
        // Delegates the record action to the presenter, which reports back through
        // RecordKeepingSuccess.
        mPresenter.recordKeeping();
    }

    @Override
    public void onToManagerBtnClick(View view, BasePopWindow popWindow) {
        // Delegates the report action to the presenter, which reports back through
        // ReportToManagerSuccess.
        mPresenter.reportToManager();
    }

    @Override
    public void onCancelBtnClick(View view, BasePopWindow popWindow) {
        mPresenter.cancelPop();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, for example by leaving full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video or audio when the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQ_CODE marks the item as distributed (status 3) and relabels the
        // button; a cancelled result leaves the status as it was.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_CODE:
                    complaintBean.setStatus(3);
                    updateRepairStatus();
                    break;
                default:
            }
        }
    }
}
