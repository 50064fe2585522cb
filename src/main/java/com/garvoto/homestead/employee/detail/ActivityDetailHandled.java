/*
 * Shows the details of one repair, complain or estate card and counts down the time left on it.
 * initView reads the card's type, list id, title, avatar address and total time from the launching
 * intent, sets the labels and background by type, wires the image viewer and asks the presenter to
 * load the details. The presenter reads the account, token, type and list id back through the
 * getters and reports results through the success callbacks. Those callbacks fill the card, start
 * the countdown and set up the video and audio grids. Popup menu buttons hand off to the presenter
 * or open the distribution list; back first leaves a video player, and pausing releases all
 * players.
 */
package com.garvoto.homestead.employee.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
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
import com.garvoto.homestead.employee.detail.presenter.DetailHandledPresenterImpl;
import com.garvoto.homestead.employee.detail.view.DetailHandledView;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.CircleTimer.BaseCountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.CircleTimer.CountDownCircleProgressView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's view contract, the image viewer's long-press and loader hooks, and
 * the popup menu's button listener. mPresenter is only assigned in initView, so the popup handlers
 * rely on that having run first.
 */
public class ActivityDetailHandled extends QMBaseActivity<DetailHandledPresenterImpl> implements DetailHandledView, ImageWatcher.OnPictureLongPressListener,
        ImageWatcher.Loader, DetailPpw.MyPopupWindowOnClickListener{

    static final int TIME_DOWN = 3;

    /**
     * These views are filled in by the binder when the layout is bound and set back to null on
     * unbind, which is why they are package-visible rather than private.
     */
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
    @Bind(R.id.nine_grid_view)
    NineGridDetailView nine_grid_view;
    @Bind(R.id.nine_video_grid_view)
    NineGridDetailView nine_video_grid_view;
    @Bind(R.id.nine_audio_grid_view)
    NineGridDetailView nine_audio_grid_view;
    @Bind(R.id.image_watcher)
    ImageWatcher image_watcher;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_location_txt)
    TextView tv_location_txt;
    @Bind(R.id.tv_content_txt)
    TextView tv_content_txt;
    @Bind(R.id.ratingBar_serviceAttitude)
    RatingBar ratingBar_serviceAttitude;
    @Bind(R.id.ratingBar_serviceSpeed)
    RatingBar ratingBar_serviceSpeed;
    @Bind(R.id.ratingBar_Quality)
    RatingBar ratingBar_Quality;
    @Bind(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.ll_stars)
    LinearLayout ll_stars;
    @Bind(R.id.tv_image_txt)
    TextView tv_image_txt;
    @Bind(R.id.tv_video_txt)
    TextView tv_video_txt;
    @Bind(R.id.tv_audio_txt)
    TextView tv_audio_txt;
    @Bind(R.id.ll_image_video_audio)
    LinearLayout ll_image_video_audio;

    private String userName;
    private String phone;
    private String address;
    private String createTime;


    /**
     * These hold intent extras for the presenter and the popup handlers; card_type also selects
     * the screen's labels in setDetailsTitle.
     */
    private String card_type;
    private String card_listId;
    private String title;
    /**
     * Derived from card_type in setDetailsTitle and sent along with the distribution request. It
     * stays null for any type other than the three handled ones.
     */
    private String req_type;

    private List<String> dataSource_image;
    private List<String> dataSource_audio_preview;
    /**
     * Preview bitmaps in the same order as videoList; an entry is null where no frame could be
     * read.
     */
    private List<Bitmap> dataSource_video_preview;

    private RequestOptions mRequestOptions = new RequestOptions().centerCrop();
    private DrawableTransitionOptions mDrawableTransitionOptions= DrawableTransitionOptions.withCrossFade();
    NineImageDetailAdapter nineImageAdapter;
    NineVideoAdapter nineVideoAdapter;
    NineAudioDetailAdapter nineAudioAdapter;

    /**
     * Replaced by the server's lists when those are non-empty. The click handlers and the preview
     * builders index into these lists by grid position, so the cell at index i plays entry i.
     */
    private List<String> videoList = new LinkedList<>();
    private List<String> audioList = new LinkedList<>();

    /**
     * Total allowed time in milliseconds, as passed by the caller. It stays 0 when the intent has
     * no such extra, and then the countdown shows zero at once.
     */
    private long totalTime;
    private String imgAddress;


    /**
     * Order matters here. The extras must be read before setDetailsTitle switches on card_type and
     * before the presenter is created, because the presenter asks for the type and list id through
     * the getters. The launching intent must carry a type extra, since a switch on a null
     * card_type throws.
     */
    @Override
    protected void initView() {
        super.initView();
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
        // INVISIBLE hides the right-hand button but keeps its space in the layout.
        fl_iv_right.setVisibility(View.INVISIBLE);
        mPresenter = new DetailHandledPresenterImpl(this);
        mPresenter.initDetailHandled();
    }

    @Override
    public String getAccount() {
        // Account and token are read through SharePreUtils on each call rather than kept in this
        // activity.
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
    public String getListId() {
        return card_listId;
    }

    /**
     * Fills the card for repair and complaint details and starts the countdown from the server's
     * create time and the totalTime extra. Video frames are read on a separate thread and handed
     * back to the UI thread. Audio previews need no I/O, so they are built inline.
     */
    @Override
    public void DetailRepairComplaintSuccess(DetailRepairComplaintBean bean) {
        tv_career.setText(title);
        //头像
        ImageLoadUtils.displayImg(this,imgAddress,civ_header_img,R.mipmap.header_worker);
        //发布人姓名
        tv_button_card_name.setText(bean.getContact_name());
        //发布人电话
        tv_button_card_tel.setText(bean.getContact_phone());
        //发布人地址
        tv_button_card_addr.setText(bean.getAddress());

        initStarsAndEvaluate(bean);   //处理评论的方法

        tv_date_time.setText(bean.getCreate_time());
        // The font is loaded from assets on every call, and createFromAsset throws if the file is
        // missing.
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/04b_03b.TTF");
        tv_date_time.setTypeface(mTypeFace);
        //启动倒计时
        startCountDown(tvTime, bean.getCreate_time(), totalTime);
        //小区名称
        tv_location.setText(bean.getCommunity_name());
        //报修内容
        tv_content.setText(bean.getContent());
        //从服务器获取的   视频信息
        List<String> video = bean.getVideo();
        //不为null且不为空
        if (video != null && !video.isEmpty()) {
            // videoList must be set before the thread starts, because getVideoPreview reads it;
            // the click listener reads it again at click time.
            videoList = video;
            nine_video_grid_view.setOnImageClickListener((position, v) -> JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, videoList.get(position), "video"));
            // The frames are fetched off the main thread; the grid is filled once they are in.
            new Thread(() -> {
                List<Bitmap> previews = getVideoPreview();
                // Views may only be changed on the UI thread, so the adapter is created and
                // attached here rather than on the worker thread.
                runOnUiThread(() -> {
                    dataSource_video_preview = previews;
                    nineVideoAdapter = new NineVideoAdapter(this,mRequestOptions,mDrawableTransitionOptions, dataSource_video_preview);
                    nine_video_grid_view.setAdapter(nineVideoAdapter);
                });
            }).start();
        }
        //音频
        List<String> voice = bean.getVoice();
        // The audio grid shows one cell per clip, and a tap on cell i plays audioList entry i full
        // screen.
        if (voice != null && !voice.isEmpty()) {
            audioList = voice;
            dataSource_audio_preview = getAudioPreview();
            nine_audio_grid_view.setOnImageClickListener((position, v) -> JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, audioList.get(position), "audio"));
            nineAudioAdapter = new NineAudioDetailAdapter(this,mRequestOptions,mDrawableTransitionOptions, dataSource_audio_preview);
            nine_audio_grid_view.setAdapter(nineAudioAdapter);
        }
    }
    @Override
    public void DetailRepairComplaintError(String msg) {

    }
    @Override
    public void DetailHouseCheckSuccess(DetailHouseCheckBean bean) {
        // Status 2 swaps the background for red_card_pass and status 3 for red_card_deny. Any
        // other status keeps the background set by setDetailsTitle.
        int status = bean.getStatus();
        if(status == 2){
            iv_bg.setImageResource(R.mipmap.red_card_pass);
        }else if(status == 3){
            iv_bg.setImageResource(R.mipmap.red_card_deny);
        }
        tv_career.setText(title);
        ImageLoadUtils.displayImg(this,imgAddress,civ_header_img,R.mipmap.header_worker);
        tv_button_card_name.setText(bean.getUsername());
        tv_button_card_tel.setText(bean.getPhone());
        tv_button_card_addr.setText(bean.getAddress());
        tv_date_time.setText(bean.getCreate_time());
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/04b_03b.TTF");
        tv_date_time.setTypeface(mTypeFace);
        startCountDown(tvTime, bean.getCreate_time(), totalTime);
        // The address fills both the address line and the location field, and the tips fill the
        // content field. No media grids are set up for this kind of card.
        tv_location.setText(bean.getAddress());
        tv_content.setText(bean.getTips());
    }


    @Override
    public void DetailHouseCheckError(String msg) {

    }


    @Override
    public void onPictureLongPress(ImageView pictureView, String uri, int pos) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_detail_handled;
    }


    private List<String> getAudioPreview() {
        // Adds one copy of the same string for each audioList element, and the audio adapter
        // receives this list as its data. An empty audioList gives an empty result.
        List<String> list = new LinkedList<>();
        for (int i = 0; i < audioList.size(); i++) {
            //音频预览图的资源 id
            list.add("2131230822");
        }
        return list;
    }

    //获取视频的缩略图
    private List<Bitmap> getVideoPreview() {
        // Runs off the UI thread, since reading frames may have to fetch each video. For every URL
        // a fresh retriever is opened and one frame is taken. A URL that cannot be read still adds
        // an entry. Example: three URLs where the second cannot be opened give [frame, null,
        // frame].
        List<Bitmap> list = new LinkedList<>();
        MediaMetadataRetriever retriever;
        for (int i = 0; i < videoList.size(); i++) {
            retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoList.get(i), new HashMap());
                // OPTION_NEXT_SYNC takes the first sync frame at or after time 0. getFrameAtTime
                // may return null, and a null is stored the same way as a failed read.
                Bitmap bitmap = retriever.getFrameAtTime(0l, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                list.add(bitmap);
            } catch (RuntimeException ex) {
                // An empty preview keeps the later ones at their videos' positions.
                list.add(null);
                Log.e("ex", "getVideoPreview: ", ex);
                Log.d("nihao","获取视频缩略图失败");
            } finally {
                try {
                    // Called in finally so that each retriever's native resources are freed even
                    // when reading failed. A failure to release is only logged.
                    retriever.release();
                } catch (Exception ex) {
                    Log.e("ex", "getVideoPreview: ", ex);
                    Log.d("nihao","释放MediaMetadataRetriever资源失败");
                }
            }
        }
        return list;
    }
    /**
     * The time left is totalTime minus the time elapsed since createTime, floored at 0. Example:
     * totalTime 3,600,000 ms and a card created 1,000,000 ms ago give 2,600,000 ms, shown as
     * 00:43:20. If Constants.format cannot parse createTime, startTime stays 0, so the elapsed
     * time equals the whole current epoch time and the countdown opens at zero.
     */
    private void startCountDown(TextView tvTime, String createTime, long totalTime) {
        long currentTime = System.currentTimeMillis();
        long startTime = 0;
        try {
            startTime = Constants.format.parse(createTime).getTime();
        } catch (Exception e) {
        }
        long duration = totalTime - (currentTime - startTime);
        if (duration < 0) {
            duration = 0;
        }
        // Setting the text right away shows the starting value before the first tick arrives.
        tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(duration)));

        // The progress view gets both the full span and the time left, so the circle starts partly
        // used. Each tick and the finish update the same label, and the finish shows 00:00:00.
        countDownCircleProgressView.startCountDown(totalTime, duration, new BaseCountDownCircleProgressView.OnCountDownListener() {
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
     * The evaluation block is hidden when there is no comment or its text is empty. The stars row
     * is hidden unless at least one of the three star values is non-zero, and the bars are only
     * set in that case. A null comment therefore hides both the block and the row.
     */
    private void initStarsAndEvaluate(DetailRepairComplaintBean bean) {
        DetailRepairComplaintBean.Comment comment = bean.getComment();
        if(comment == null || TextUtils.isEmpty(comment.getContent())){
            ll_evaluate.setVisibility(View.GONE);
        }else{
            ll_evaluate.setVisibility(View.VISIBLE);
        }
        tv_evaluate.setText(comment != null ? comment.getContent() : null);//评论内容
        if(comment != null && (comment.getSpeed_star() != 0 || comment.getService_star() != 0 || comment.getAttitude_star() != 0)){
            ratingBar_serviceAttitude.setProgress(comment.getAttitude_star());//服务态度
            ratingBar_serviceSpeed.setProgress(comment.getService_star());//响应速度
            ratingBar_Quality.setProgress(comment.getSpeed_star());//修理质量
        }else{
            ll_stars.setVisibility(View.GONE);
        }
    }
    @Override
    public void RecordKeepingSuccess(RecordKeepingBean bean) {
        UIUtils.showToast(bean.getMessage());//toast
    }

    @Override
    public void ReportToManagerSuccess(ReportToManagerBean bean) {
        UIUtils.showToast(bean.getMessage());//toast
    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Loader hook for the image viewer: Glide decodes the URL as a bitmap and delivers it to
        // GlideSimpleTarget, which holds the viewer's callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    /**
     * Turns a millisecond timestamp string into text using the device's default locale and time
     * zone. Null, empty or the literal text null give an empty string, and a missing pattern falls
     * back to yyyy-MM-dd HH:mm. A non-numeric value makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String timeStamp2Date(String millis, String format) {
        if (millis == null || millis.isEmpty() || millis.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(millis)));
    }

    /**
     * 时间格式化
     */
    public static String formatDuration(long times) {
        // Splits a count of seconds into hours, minutes and seconds, each padded to two digits,
        // and hours are not capped at 24. Example: 3725 gives 01:02:05, and 90000 gives 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", times / 3600, times % 3600 / 60, times % 60);
    }

    /**
     *  将card_type换成title和里面的文字
     */
    private void setDetailsTitle() {
        // Each known type sets the title, the background card and the field labels, plus the
        // req_type code that onDistributeBtnClick sends. The estate type hides the whole media
        // section. Any other type changes nothing and leaves req_type null.
        switch (card_type) {
            case "repair":
                req_type = "2";
                setTitleText("报修详情");
                iv_bg.setImageResource(R.mipmap.card_purple);
                tv_location_txt.setText("报修小区");
                tv_content_txt.setText("报修内容");
                tv_image_txt.setText("报修图片");
                tv_video_txt.setText("报修视频");
                tv_audio_txt.setText("报修音频");
                break;

            case "complain":
                req_type = "1";
                setTitleText("投诉详情");
                iv_bg.setImageResource(R.mipmap.card_deep_blue);
                tv_location_txt.setText("投诉小区");
                tv_content_txt.setText("投诉内容");
                tv_image_txt.setText("投诉图片");
                tv_video_txt.setText("投诉视频");
                tv_audio_txt.setText("投诉音频");
                break;

            case "estate":
                req_type = "4";
                setTitleText("审核详情");
                iv_bg.setImageResource(R.mipmap.card_check);
                tv_location_txt.setText("审核小区");
                tv_content_txt.setText("房产备注");
                ll_image_video_audio.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /*******************************    按钮的点击事件		    *******************************/
    //返回键的点击事件
    @OnClick({R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
    /*******************************    点击弹出的PopupWindow中的Item的点击事件		    *******************************/
    @Override
    public void onDistributeBtnClick(View view, BasePopWindow ppw) {
        // The distribution list receives the list id and the numeric req_type under the key
        // card_type, not the original type string.
        Intent intent = new Intent(ActivityDetailHandled.this, ActivityDistributeList.class);
        intent.putExtra("listId", card_listId);
        intent.putExtra("card_type", req_type);
        startActivity(intent);
    }

    /**
     * 1.记录
     * 2.上报
     * 3.取消
     */
    @Override
    public void onRecordBtnClick(View view, BasePopWindow ppw) {
        //记录
        mPresenter.recordKeeping();
    }

    @Override
    public void onToManagerBtnClick(View view, BasePopWindow ppw) {
        //上报
        mPresenter.reportToManager();
    }

    @Override
    public void onCancelBtnClick(View view, BasePopWindow ppw) {
        //取消
        mPresenter.cancelPop();
    }
    // 以下方法已经处理返回按键逻辑
    @Override
    public void onBackPressed() {
        // backPress returns true when a video player took the press, and in that case the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player when the screen leaves the foreground stops playback from going
        // on in the background.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button also finishes the activity; the method then still falls through and
            // returns whatever the superclass handler returns.
            case android.R.id.home: {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
