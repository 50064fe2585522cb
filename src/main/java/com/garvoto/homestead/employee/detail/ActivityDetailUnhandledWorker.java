/*
 * Shows one pending work card picked by the "type" and "listId" extras, with content the presenter
 * loads and lets the worker submit. initView applies the type's labels and colours and sets
 * req_type before it creates the presenter and starts the load, so getType already has its code
 * when the presenter asks. The presenter reads the account, token, type, list id and remark
 * through the view getters and reports back through the Success and Error callbacks.
 * DetailUnhandledWorkerSuccess fills the contact card, creation date, expiry countdown and the
 * image, video and audio grids. Video frames are read on a worker thread and handed back to the UI
 * thread.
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
import android.widget.EditText;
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
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.DetailUnhandledWorkerBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;
import com.garvoto.homestead.employee.communitys.adapters.NineAudioDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineImageDetailAdapter;
import com.garvoto.homestead.employee.communitys.adapters.NineVideoAdapter;
import com.garvoto.homestead.employee.communitys.others.GlideSimpleTarget;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.NineGridDetailView;
import com.garvoto.homestead.employee.detail.presenter.DetailUnhandledWorkerPresenterImpl;
import com.garvoto.homestead.employee.detail.view.DetailUnhandledWorkerView;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.CircleTimer.BaseCountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.CircleTimer.CountDownCircleProgressView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityDetailUnhandledWorker extends QMBaseActivity<DetailUnhandledWorkerPresenterImpl> implements DetailUnhandledWorkerView, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, DetailPpw.MyPopupWindowOnClickListener {

    static final int TIME_DOWN = 3;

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
    /**
     * The three adapters are only created when the loaded record has addresses of that kind;
     * otherwise they stay null.
     */
    NineImageDetailAdapter nineImageAdapter;
    NineVideoAdapter nineVideoAdapter;
    NineAudioDetailAdapter nineAudioAdapter;
    @Bind(R.id.image_watcher)
    ImageWatcher image_watcher;

    @Bind(R.id.iv_submit_bg)
    ImageView iv_submit_bg;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_location_txt)
    TextView tv_location_txt;
    @Bind(R.id.tv_content_txt)
    TextView tv_content_txt;
    @Bind(R.id.tv_submit_txt)
    TextView tv_submit_txt;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.tv_image_txt)
    TextView tv_image_txt;
    @Bind(R.id.tv_video_txt)
    TextView tv_video_txt;
    @Bind(R.id.tv_audio_txt)
    TextView tv_audio_txt;
    @Bind(R.id.ll_image_video_audio)
    LinearLayout ll_image_video_audio;

    private String card_type;
    private String card_listId;
    private String title;
    private String userName;
    private String phone;
    private String address;
    private String createTime;
    private String imgAddress;
    private String req_type;
    /**
     * One set of Glide options, centre crop with a cross-fade, is shared by all three grid
     * adapters.
     */
    private RequestOptions mRequestOptions = new RequestOptions().centerCrop();
    private DrawableTransitionOptions mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    /**
     * Starts empty and is later replaced by a fixed-size list from Arrays.asList; a worker thread
     * reads it while it builds the video frames.
     */
    private List<String> videoList = new LinkedList<>();
    private List<String> dataSource_image;
    /**
     * Set on the UI thread only after the worker thread has built the frames, so it stays null
     * until then.
     */
    private List<Bitmap> dataSource_video_preview;
    private List<String> audioList = new LinkedList<>();
    private List<String> dataSource_audio_preview;

    @Override
    public int setLayoutId() {
        return R.layout.activity_detail_unhandled_worker;
    }

    @Override
    protected void initView() {
        super.initView();
        // The type extra must be present: setDetailsTitle switches on it, and a switch on a null
        // String throws NullPointerException.
        card_type = getIntent().getStringExtra("type");
        card_listId = getIntent().getStringExtra("listId");
        // Must run before the presenter is created so that req_type is set when the presenter
        // calls getType.
        setDetailsTitle();
        // Pads the full-screen image viewer by the status bar height so pictures are not drawn
        // under it.
        image_watcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        image_watcher.setErrorImageRes(R.mipmap.error_picture);
        image_watcher.setOnPictureLongPressListener(this);
        image_watcher.setLoader(this);
        fl_iv_right.setVisibility(View.INVISIBLE);
        // Results come back asynchronously through DetailUnhandledWorkerSuccess or
        // DetailUnhandledWorkerError.
        mPresenter = new DetailUnhandledWorkerPresenterImpl(this);
        mPresenter.initDetailUnhandledWorker();
    }

    //时间戳转换为时间
    public static String timeStamp2Date(String millis, String format) {
        // The literal "null" is checked because callers build the argument as "" plus a value,
        // which turns a null value into "null".
        if (millis == null || millis.isEmpty() || millis.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Throws NumberFormatException for text that is not a whole number. The date uses the
        // device's default time zone and locale.
        return sdf.format(new Date(Long.valueOf(millis)));
    }

    //倒计时相关
    private void startCountDown(TextView tvTime, String createTime) {
        long currentTime = System.currentTimeMillis();
        // The stored expiry is in minutes; for example "30" gives 1 800 000 ms. parseLong throws
        // when the stored value is missing or not numeric.
        long duration = Long.parseLong(SharePreUtils.getUtils().getExpiryTime()) * 60 * 1000;
        long expiredTime;
        // With no creation time the full duration is counted down from now. Example with a
        // creation time: created at 1 000 000 ms, now 1 600 000 ms, expiry 30 min gives 2 800 000
        // − 1 600 000 = 1 200 000 ms left, shown as 00:20:00.
        if (createTime == null) {
            expiredTime = new Date().getTime() + duration;
        } else {
            expiredTime = Long.parseLong(createTime) + duration;
        }
        long millisInFuture = expiredTime - currentTime;
        // A card past its expiry is clamped to 0, so the clock shows 00:00:00 and not a negative
        // time.
        if (millisInFuture < 0) {
            millisInFuture = 0;
        }
        // Sets the text at once so the clock is not blank before the first tick arrives.
        tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisInFuture)));
        countDownCircleProgressView.startCountDown(millisInFuture, new BaseCountDownCircleProgressView.OnCountDownListener() {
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
     * Example: 3725 s gives 3725/3600 = 1 hour, 125/60 = 2 minutes, 5 seconds, shown as
     * "01:02:05". %02d is a minimum width, so 100 hours or more shows three hour digits.
     */
    public static String formatDuration(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Maps the type extra to the request code "1" to "4" that the presenter and the distribute
     * screen receive, and sets the matching title, colours and labels. Only the first two types
     * rename the media labels; the other two hide the whole media section, and the last one also
     * renames the submit button. For any other type req_type stays null.
     */
    private void setDetailsTitle() {
        switch (card_type) {
            case "投诉":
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
            case "报修":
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
            case "预约":
                req_type = "3";
                setTitleText("预约详情");
                iv_submit_bg.setImageResource(R.mipmap.blue_submit);
                iv_bg.setImageResource(R.mipmap.card_book);
                tv_location_txt.setText("预约小区");
                tv_content_txt.setText("预约内容");
                ll_image_video_audio.setVisibility(View.GONE);
                break;
            case "审核":
                req_type = "4";
                setTitleText("审核详情");
                iv_submit_bg.setImageResource(R.mipmap.red_submit);
                iv_bg.setImageResource(R.mipmap.card_check);
                tv_location_txt.setText("审核小区");
                tv_content_txt.setText("房产备注");
                tv_submit_txt.setText("审核");
                ll_image_video_audio.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.fl_back, R.id.distribution_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
            case R.id.distribution_submit:
                // Submitting goes to the presenter, which reads the remark through getEditResult
                // and reports back through the toast callbacks below.
                mPresenter.dealList();
                break;
            default:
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
        return req_type;
    }

    @Override
    public String getListId() {
        return card_listId;
    }

    @Override
    public String getEditResult() {
        // Gives the presenter the remark text as typed; an empty field yields an empty string.
        return et_remark.getText().toString();
    }

    @Override
    public void DetailUnhandledWorkerSuccess(DetailUnhandledWorkerBean bean) {
        //职业
        tv_career.setText(bean.getList().get(0).getTitle());
        //若是否匿名为null，展示正常信息
        if (bean.getList().get(0).getIfhide() == null) {
            //设置头像
            ImageLoadUtils.displayImg(this, bean.getList().get(0).getImgAddress(), civ_header_img, R.mipmap.header_worker);
            //用户名
            tv_button_card_name.setText(bean.getList().get(0).getUserName());
            //用户电话
            tv_button_card_tel.setText(bean.getList().get(0).getPhone());
        } else if (bean.getList().get(0).getIfhide().equals("1")) {
            //是否匿名为“1”，显示匿名用户信息
            //设置头像
            Glide.with(this).load(R.drawable.icon_header_anonymity).into(civ_header_img);
            //用户名
            tv_button_card_name.setText("匿名");
            //用户电话
            tv_button_card_tel.setText("***");
        } else {
            //是否匿名不为“1”，展示正常信息
            //设置头像
            ImageLoadUtils.displayImg(this, bean.getList().get(0).getImgAddress(), civ_header_img, R.mipmap.header_worker);
            //用户名
            tv_button_card_name.setText(bean.getList().get(0).getUserName());
            //用户电话
            tv_button_card_tel.setText(bean.getList().get(0).getPhone());
        }
        //地址
        tv_button_card_addr.setText(bean.getList().get(0).getAddress());
        //日期
        String createDate = timeStamp2Date("" + bean.getList().get(0).getCreateTime(), null);
        // getCreateTime is concatenated to "", so a null creation time becomes "null" and shows as
        // an empty date.
        tv_date_time.setText(createDate);
        //设置电子钟字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/04b_03b.TTF");
        // The font is loaded from assets again on every successful load.
        tv_date_time.setTypeface(typeface);
        // Checks that the clock is still empty so a second successful load does not start another
        // countdown over the running one.
        if (tvTime.getText().equals("")) {
            startCountDown(tvTime, bean.getList().get(0).getCreateTime());
        }
        //小区名字
        tv_location.setText(bean.getReturnValue().get(0).getComName());
        //具体信息
        tv_content.setText(bean.getReturnValue().get(0).getReason());
        //图片、视频、音频集合
        //返回数据的图片地址不为空
        if (!TextUtils.isEmpty(bean.getReturnValue().get(0).getImgAddress())) {
            // Comma-separated URLs become one entry each; for example "a.jpg,b.jpg" gives two
            // images. String.split drops trailing empty entries.
            dataSource_image = Arrays.asList(bean.getReturnValue().get(0).getImgAddress().split(","));
            nine_grid_view.setOnImageClickListener((position, view) -> {
                // Opens the full-screen viewer at the tapped picture, with all grid image views
                // and URLs so the viewer can page between them.
                image_watcher.show((ImageView) view, nine_grid_view.getImageViews(), dataSource_image);
            });
            nineImageAdapter = new NineImageDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions,dataSource_image);
            nine_grid_view.setAdapter(nineImageAdapter);
        }
        //返回数据的视频地址不为空
        if (!TextUtils.isEmpty(bean.getReturnValue().get(0).getVideoAddress())) {
            // The click handler below indexes this list by grid position, which lines up with the
            // previews because getVideoPreview adds exactly one entry per URL.
            videoList = Arrays.asList(bean.getReturnValue().get(0).getVideoAddress().split(","));
            nine_video_grid_view.setOnImageClickListener((position, view) -> {
                JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, videoList.get(position), "video");
            });
            // Reads the videoList field, so it must follow the assignment above. The frames are
            // fetched off the main thread; the grid is filled once they are in.
            new Thread(() -> {
                List<Bitmap> previews = getVideoPreview();
                runOnUiThread(() -> {
                    dataSource_video_preview = previews;
                    nineVideoAdapter = new NineVideoAdapter(this, mRequestOptions, mDrawableTransitionOptions,dataSource_video_preview);
                    nine_video_grid_view.setAdapter(nineVideoAdapter);
                });
            }).start();
        }
        //返回数据的音频地址不为空
        if (!TextUtils.isEmpty(bean.getReturnValue().get(0).getAudioAddress())) {
            audioList = Arrays.asList(bean.getReturnValue().get(0).getAudioAddress().split(","));
            // Unlike the video frames, these previews are built at once on the UI thread, since
            // they involve no media access.
            dataSource_audio_preview = getAudioPreview();
            nine_audio_grid_view.setOnImageClickListener((position, view) -> {
                // Audio addresses are played through the same full-screen video player as the
                // videos.
                JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, audioList.get(position), "audio");
            });
            nineAudioAdapter = new NineAudioDetailAdapter(this, mRequestOptions, mDrawableTransitionOptions,dataSource_audio_preview);
            nine_audio_grid_view.setAdapter(nineAudioAdapter);
        }
    }

    //音频预览图，每个音频对应同一个图片资源 id
    private List<String> getAudioPreview(){
        List<String> mAudioPreviewList = new LinkedList<>();
        for (int i = 0; i < audioList.size(); i++) {
            mAudioPreviewList.add("2131230822");
        }
        return mAudioPreviewList;
    }
    //获取视频封面图
    private List<Bitmap> getVideoPreview() {
        List<Bitmap> mVideoPreviewList = new LinkedList<>();
        for (int i = 0; i < videoList.size(); i++) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // The empty header map selects the overload that accepts a URL, not a local file
                // path.
                media.setDataSource(videoList.get(i), new HashMap());
                // OPTION_NEXT_SYNC takes the first sync frame at or after time 0. getFrameAtTime
                // can itself return null, which also leaves an empty cell.
                mVideoPreviewList.add(media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC));
            } catch (RuntimeException ex) {
                // An empty preview keeps the later ones at their videos' positions.
                mVideoPreviewList.add(null);
                Log.e("ex", "getVideoPreview: ", ex);
                Log.d("nihao", "获取视频缩略图失败");
            } finally {
                try {
                    // Each retriever is released inside the loop, whether or not its frame was
                    // read; a failure while releasing is only logged, so the loop continues to the
                    // next URL.
                    media.release();
                } catch (Exception ex) {
                    Log.e("ex", "getVideoPreview: ", ex);
                    Log.d("nihao", "释放MediaMetadataRetriever资源失败");
                }
            }
        }
        return mVideoPreviewList;
    }


    /**
     * Any load failure is only reported as a toast; the screen keeps whatever it already shows.
     */
    @Override
    public void DetailUnhandledWorkerError(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void RecordKeepingSuccess(RecordKeepingBean bean) {
        UIUtils.showToast(bean.getMessage());
    }

    @Override
    public void ReportToManagerSuccess(ReportToManagerBean bean) {
        UIUtils.showToast(bean.getMessage());
    }

    //长按监听
    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {

        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
    }

    @Override
    public void onToManagerBtnClick(View v, BasePopWindow basePopWindow) {

    }

    @Override
    public void onDistributeBtnClick(View v, BasePopWindow basePopWindow) {
        Intent distribute = new Intent(this, ActivityDistributeList.class);
        distribute.putExtra("listId", card_listId);
        distribute.putExtra("card_type", req_type);
        startActivity(distribute);
    }

    @Override
    public void onCancelBtnClick(View v, BasePopWindow basePopWindow) {
        // Closing the popup is handled by the presenter.
        mPresenter.cancelPop();
    }

    @Override
    public void onRecordBtnClick(View v, BasePopWindow basePopWindow) {

    }

    @Override
    public void onBackPressed() {
        // When the player uses the back press, for example to leave full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any player started from the video or audio grids once the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen like the back frame does, and the item is
        // still passed to the base class.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
