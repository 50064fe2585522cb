/*
 * Binds one mission card view: contact details, avatar, creation time in a bundled pixel font, a
 * background chosen by the mission's type flag, and either a live countdown or a status stamp. For
 * repair and complaint missions, the stamp text depends on the numeric status and on whether the
 * local user is a worker. Estate missions show their status text only to service staff. A
 * countdown runs only for status 2 with time remaining; when it ends, the card is re-evaluated and
 * the timeout listener is notified.
 */
package com.garvoto.homestead.employee.mission.adapter;

import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.MyApp;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.bean.IMissionCardBean;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.utils.JobUtil;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.CircleTimer.BaseCountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.CircleTimer.CountDownCircleProgressView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This is a plain holder object, not a RecyclerView holder; MissionCardAdapter keeps it in the row
 * view's tag.
 */
public class MissionCardViewHolder {
    private RelativeLayout rl_whole_card;
    private ImageView iv_bg;
    private CircleImageView civ_header_img;
    private TextView tv_button_card_name;
    private TextView tv_button_card_tel;
    private TextView tv_button_card_addr;
    private LinearLayout ll_not_allot_text;
    private TextView tvTime;
    private CountDownCircleProgressView countDownCircleProgressView;
    private TextView tv_date_time;
    private TextView tv_career;
    private TextView tv_status;
    private LinearLayout ll_status_signet;
    private TextView tv_status_signet;
    /**
     * The field is static, so the font asset is loaded once, by the first initView call, and
     * shared by every holder.
     */
    private static Typeface tf;
    private IMissionCardBean bean;
    private View viewRoot;
    @JobId
    private int localUserJobId;
    private MissionCardAdapter.IOnCardClickListener onCardClickListener;
    private MissionCardAdapter.IOnCardTimeoutListener onCardTimeoutListener;

    public MissionCardViewHolder(@NonNull View viewRoot) {
        this.viewRoot = viewRoot;
        initView();
    }

    public void setOnCardClickListener(MissionCardAdapter.IOnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setOnCardTimeoutListener(MissionCardAdapter.IOnCardTimeoutListener onCardTimeoutListener) {
        this.onCardTimeoutListener = onCardTimeoutListener;
    }

    /**
     * This runs from the constructor, and each lookup goes through findViewById below, which
     * resolves against viewRoot.
     */
    public void initView() {
        rl_whole_card = (RelativeLayout) findViewById(R.id.rl_whole_card);
        tv_career = (TextView) findViewById(R.id.tv_career);
        civ_header_img = (CircleImageView) findViewById(R.id.civ_header_img);
        tv_button_card_name = (TextView) findViewById(R.id.tv_button_card_name);
        tv_button_card_tel = (TextView) findViewById(R.id.tv_button_card_tel);
        tv_button_card_addr = (TextView) findViewById(R.id.tv_button_card_addr);
        ll_not_allot_text = (LinearLayout) findViewById(R.id.ll_not_allot_text);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        if (tf == null) {
            tf = Typeface.createFromAsset(MyApp.getApplication().getAssets(), "fonts/04b_03b.TTF");
        }
        tv_date_time.setTypeface(tf);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tvTime = (TextView) findViewById(R.id.tvTime);
        countDownCircleProgressView = (CountDownCircleProgressView) findViewById(R.id.countDownCircleProgressView);
        ll_status_signet = (LinearLayout) findViewById(R.id.ll_status_signet);
        tv_status_signet = (TextView) findViewById(R.id.tv_status_signet);
    }

    public void updateView(@JobId int localUserJobId, IMissionCardBean bean) {
        this.localUserJobId = localUserJobId;
        this.bean = bean;

        // The handler reads the bean field at click time, so after a recycled row is rebound, a
        // tap reports the newly bound bean.
        rl_whole_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardClickListener != null) {
                    onCardClickListener.onCardClick(MissionCardViewHolder.this.bean);
                }
            }
        });

        // An empty or null photo URL sets the default worker avatar directly instead of calling
        // the image loader.
        if (TextUtils.isEmpty(bean.getHead_photo())) {
            civ_header_img.setImageResource(R.mipmap.header_worker);
        } else {
            ImageLoadUtils.displayImg(MyApp.getApplication(), bean.getHead_photo(),
                    civ_header_img, R.mipmap.header_worker);
        }
        tv_button_card_name.setText(bean.getContact_username());
        tv_button_card_tel.setText(bean.getContact_phone());
        tv_button_card_addr.setText(bean.getAddress());
        tv_date_time.setText(bean.getCreate_time());
        tv_career.setText(bean.getType_text());

        check_bg();
        checkType();

    }

    /**
     * Type flags other than the three listed leave the previous background in place, which on a
     * recycled row is the last bound card's.
     */
    private void check_bg() {
        switch (bean.getType_flag()) {
            case "complain":
                iv_bg.setImageResource(R.mipmap.card_deep_blue);
                break;
            case "estate":
                iv_bg.setImageResource(R.mipmap.card_check);
                break;
            case "repair":
                iv_bg.setImageResource(R.mipmap.card_purple);
                break;
        }
    }

    /**
     * Repair and complaint missions share one status table, while estate missions depend on the
     * job id alone. Any other flag changes neither the stamp nor the countdown.
     */
    private void checkType() {
        switch (bean.getType_flag()) {
            case "repair":
            case "complain":
                checkRepairComplainStatus();
                break;
            case "estate":
                checkEstateStatus();
                break;
        }
    }

    /**
     * Every branch except status 2 with time left stops the countdown first, so a recycled card
     * does not keep its previous bean's timer. For status 2 with a remaining time of 0, workers
     * and other roles get different stamps. Otherwise, the stamp is hidden and the countdown is
     * shown.
     */
    private void checkRepairComplainStatus() {
        switch (bean.getStatus()) {
            case 1:
                stopCountDown();
                showSignet("待确认");
                break;
            case 2:
                if (bean.getOrderRemainTime() == 0) {
                    stopCountDown();
                    if (JobUtil.isWorker(localUserJobId)) {
                        showSignet("无权处理");
                    } else {
                        showSignet("超时\n未分配");
                    }
                } else {
                    hideSignet();
                    startCountDown();
                    tv_status.setText(bean.getStatus_text());
                }
                break;
            case 3:
                stopCountDown();
                if (JobUtil.isWorker(localUserJobId)) {
                    showSignet("已分配\n等候处理");
                } else {
                    showSignet("等待\n员工处理");
                }
                break;
            case 4:
                stopCountDown();
                showSignet("处理完成\n等待用户确认");
                break;
            case 5:
                stopCountDown();
                showSignet("已完成");
                break;
            case 6:
                stopCountDown();
                showSignet("工单\n已关闭");
                break;
            case 7:
                stopCountDown();
                showSignet("业主\n提起复核");
                break;

            default:
                stopCountDown();
                showSignet("未知\n状态");
                break;
        }
    }

    /**
     * Both branches stop the countdown, so estate cards never show a timer.
     */
    private void checkEstateStatus() {
        if (JobUtil.isService(localUserJobId)) {
            stopCountDown();
            showSignet(bean.getStatus_text());
        } else {// 非客服岗位没有权限处理
            stopCountDown();
            showSignet("无权处理");
        }
    }

    /**
     * The remaining time comes from the bean, and each tick writes the formatted remainder into
     * tvTime. onFinish redraws the card through checkType before the adapter's listener hears of
     * the timeout.
     */
    private void startCountDown() {
        ll_not_allot_text.setVisibility(View.VISIBLE);
        countDownCircleProgressView.setVisibility(View.VISIBLE);
        countDownCircleProgressView.startCountDown(bean.getOrderRemainTime(),
                new BaseCountDownCircleProgressView.OnCountDownListener() {
                    @Override
                    public void onTick(long remainMillis) {
                        tvTime.setText(formatDuration(remainMillis));
                    }

                    @Override
                    public void onFinish() {
                        checkType();// 刷新界面
                        if (onCardTimeoutListener != null) {
                            onCardTimeoutListener.onCardTimeout(bean);
                        }
                    }
                });
    }

    private void stopCountDown() {
        countDownCircleProgressView.stopCountDown();
        ll_not_allot_text.setVisibility(View.GONE);
        countDownCircleProgressView.setVisibility(View.GONE);
    }

    private void showSignet(String signetText) {
        ll_status_signet.setVisibility(View.VISIBLE);
        tv_status_signet.setText(signetText);
    }

    private void hideSignet() {
        ll_status_signet.setVisibility(View.GONE);
    }

    /**
     * An id of 0 returns the root view itself, and a null root gives null. The cast is unchecked,
     * so a wrong target type only fails where the caller uses the result.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (id == 0) {
            return (T) viewRoot;
        }
        if (viewRoot == null) {
            return null;
        }
        return (T) (viewRoot.findViewById(id));
    }

    /**
     * Durations of one day or more show only whole days: for example, 90,061,000 ms is 1 day 1 h 1
     * min 1 s and prints "1天". Shorter durations print hours, minutes and seconds: for example,
     * 3,725,000 ms is 3725 s and prints "01:02:05".
     */
    public static String formatDuration(long millis) {
        long day = TimeUnit.MILLISECONDS.toDays(millis);
        if (day > 0) {
            return day + "天";
        } else {
            final long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    totalSeconds / 3600, (totalSeconds % 3600) / 60, (totalSeconds % 60));
        }
    }
}
