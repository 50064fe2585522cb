/*
 * Shows orders waiting to be picked up as a card stack, with a circular countdown of the time each
 * order has left. initView creates the presenter, puts newAdapter over dataSource and requests the
 * list; refreshUnAllottedCardList refills dataSource in place, because the adapter holds that same
 * list, and then notifies it. getView fills each card, storing its child views in fragment fields
 * that check_bg and startCountDown then read, so those fields always hold the card bound last.
 * Clicking a card opens a detail screen chosen by user type, and an "fp_refresh" broadcast reloads
 * the list.
 */
package com.garvoto.homestead.employee.mission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.UnAllottedBean;
import com.garvoto.homestead.employee.detail.ActivityDetailRepairHost;
import com.garvoto.homestead.employee.detail.ActivityDetailUnhandledWorker;
import com.garvoto.homestead.employee.mission.presenter.UnAllottedPresenterImpl;
import com.garvoto.homestead.employee.mission.view.UnAllottedView;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.CircleTimer.BaseCountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.CircleTimer.CountDownCircleProgressView;
import com.garvoto.homestead.employee.widget.TurnCardListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 待接取
 */
public class FragmentUnallotted extends QMBaseFragment<UnAllottedPresenterImpl> implements
        UnAllottedView {
    @Bind(R.id.card_list)
    TurnCardListView cardList;

    private newAdapter       adapter;
    private ViewGroup        vg_card;
    /**
     * These view fields are overwritten on every getView call, so they point at the most recently
     * bound card, not at the card currently on top.
     */
    CircleImageView          civ_header_img;
    TextView                 tvTime;
    CountDownCircleProgressView
                             countDownCircleProgressView;
    TextView                 tv_date_time;
    TextView                 tv_button_card_tel;
    TextView                 tv_button_card_addr;
    TextView                 tv_button_card_name;
    TextView                 tv_career;
    ImageView                iv_bg;
    RelativeLayout           rl_whole_card;
    /**
     * timeCounterNow, tvTimeNow and remainingTime are set by initTimeCounterAfterTurning and read
     * by startCountDown01.
     */
    CountDownCircleProgressView
                             timeCounterNow;
    TextView                 tvTimeNow;
    private long             remainingTime;

    @Bind(R.id.iv_bg_no_content)
    ImageView iv_bg_no_content;
    int[] list_int;

    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<UnAllottedBean>
        dataSource;

    static final int TIME_DOWN = 0x03;
    /**
     * Created in the constructor so it exists before initView builds the adapter over it.
     */
    public FragmentUnallotted() {
        dataSource = new ArrayList<>();
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        mPresenter = new UnAllottedPresenterImpl(this);
        initCardView();
        mPresenter.getListCardDataUnAllotted();

        recieve = new Reciever();
        IntentFilter intentFilter = new IntentFilter("fp_refresh");
        // Paired with the unregister call in onDestroyView, which uses the same instance.
        getContext().registerReceiver(recieve,intentFilter);
    }

    private Reciever recieve;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered with the view goes with it.
        getContext().unregisterReceiver(recieve);
    }

    private void initCardView() {
        adapter = new newAdapter(dataSource, getContext());
        cardList.setAdapter(adapter);
        // The turn callback does nothing, so a turn starts no countdown here.
        cardList.setOnTurnListener(new TurnCardListView.OnTurnListener() {
            @Override
            public void onTurned(int fromPosition) {
            }
        });
    }

    /**
     * turnList翻转完成后
     */
    private void initTimeCounterAfterTurning(final int positon){
        int childCount = vg_card.getChildCount();
        // 获取选中的view计时器
        remainingTime = 30000;

        timeCounterNow = (CountDownCircleProgressView) vg_card.getChildAt(positon).findViewById( R.id.countDownCircleProgressView );
        tvTimeNow = (TextView) vg_card.getChildAt(positon).findViewById(R.id.tvTime);

        // 开始倒计时
        startCountDown01( tvTimeNow );

    }
    /**
     * Reads directly from the list it was given; getItem and getItemId both return the position
     * itself.
     */
    public class newAdapter extends BaseAdapter {

        private List<UnAllottedBean> returnList;
        private Context context;

        public newAdapter(List<UnAllottedBean> dataSource, Context context) {
            this.context = context;
            this.returnList = dataSource;
        }

        @Override
        public int getCount() {
            return returnList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        int[] colors = new int[]{R.mipmap.card_book,R.mipmap.card_check,R.mipmap.card_deep_blue,R.mipmap.card_purple,R.mipmap.card_book,R.mipmap.card_check,R.mipmap.card_deep_blue,R.mipmap.card_purple,};
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Reuses a recycled view when one is passed in and inflates the card layout only when
            // convertView is null.
            if (convertView == null) {
               // 优化
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.allotted_card_item, parent, false);
            }

            final UnAllottedBean bean = returnList.get(position);
            // Remembered for initTimeCounterAfterTurning, which looks up children of this parent.
            vg_card = parent;
            rl_whole_card = (RelativeLayout) convertView.findViewById(R.id.rl_whole_card);
            rl_whole_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userType = AppUtils.getUserType();
                    // For user types "1" and "2", the repair-host detail opens only while the
                    // order has time left; otherwise a toast shows "订单已过期". Every other type opens
                    // the worker detail, whose "type" extra is the first two characters of the
                    // type text, so that text needs at least two characters.
                    if (userType.equals("1")||userType.equals("2")){
                        if(getOrderRemainTime(position,returnList)>0){
                            Intent intent = new Intent(context, ActivityDetailRepairHost.class);
                            intent.putExtra("type", returnList.get(position).getType_flag());
                            intent.putExtra("listId", returnList.get(position).getId() + "");
                            intent.putExtra("title", returnList.get(position).getType_text());
                            intent.putExtra("imgAddress", returnList.get(position).getHead_photo());
                            intent.putExtra("totalTime", returnList.get(position).getTotalTimes());
                            startActivity(intent);
                        }else{
                            UIUtils.showToast("订单已过期");
                        }
                    }else{
                        Intent intent = new Intent(context, ActivityDetailUnhandledWorker.class);
                        intent.putExtra("type", returnList.get(position).getType_text().substring(0,2));
                        intent.putExtra("listId", returnList.get(position).getId() + "");
                        intent.putExtra("title", returnList.get(position).getType_text());
                        intent.putExtra("imgAddress", returnList.get(position).getHead_photo());
                        startActivity(intent);
                    }
                }
            });
            tv_career = (TextView) convertView.findViewById(R.id.tv_career);
            civ_header_img = (CircleImageView) convertView.findViewById(R.id.civ_header_img);
            tv_button_card_name = (TextView) convertView.findViewById(R.id.tv_button_card_name);
            tv_button_card_tel = (TextView) convertView.findViewById(R.id.tv_button_card_tel);
            tv_button_card_addr = (TextView) convertView.findViewById(R.id.tv_button_card_addr);

            tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
            // The font is created from assets again on every bind.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/04b_03b.TTF");
            // 设置字体
            tv_date_time.setTypeface(tf);


            iv_bg = (ImageView)convertView.findViewById(R.id.iv_bg);
            // 设置倒计时
            countDownCircleProgressView = (CountDownCircleProgressView) convertView.findViewById( R.id.countDownCircleProgressView );
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            // Relies on countDownCircleProgressView having been assigned just above from this same
            // convertView.
            startCountDown(tvTime, position, returnList);

            tv_career.setText(returnList.get(position).getType_text());
            // 设置头像
            if (TextUtils.isEmpty(returnList.get(position).getHead_photo())) {
                civ_header_img.setImageResource(R.mipmap.header_worker);
            } else {
                ImageLoadUtils.displayImg(FragmentUnallotted.this, returnList.get(position).getHead_photo(), civ_header_img, R.mipmap.header_worker);
            }

            tv_button_card_name.setText(returnList.get(position).getContact_username());
            tv_button_card_tel.setText(returnList.get(position).getContact_phone());
            tv_button_card_addr.setText(returnList.get(position).getAddress());
            // 设置发布时间
            tv_date_time.setText(returnList.get(position).getCreate_time());


            // Must run after iv_bg is assigned for this card, because check_bg sets the background
            // through that field.
            check_bg(returnList,position);
            return convertView;
        }
    }

    /**
     * Maps type_flag to a card background. An unknown flag leaves iv_bg unchanged, so a recycled
     * view keeps the previous card's background.
     */
    public void check_bg(List<UnAllottedBean> dataBeanList, int position){
        String typeFlag = dataBeanList.get(position).getType_flag();
        switch (typeFlag){
            case "repair":
                iv_bg.setImageResource(R.mipmap.card_purple);
                break;
            case "estate":
                iv_bg.setImageResource(R.mipmap.card_check);
                break;
            case "complain":
                iv_bg.setImageResource(R.mipmap.card_deep_blue);
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" for null, empty or the literal "null", and defaults the pattern to "yyyy-MM-dd
     * HH:mm". millis is parsed as epoch milliseconds and formatted in the default time zone;
     * Long.valueOf throws on text that is not numeric.
     */
    public  static String timeStamp2Date(String millis,String format) {
        if(millis == null || millis.isEmpty() || millis.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(millis)));
    }

    /**
     * 根据订单总时长和相差时间
     * @param positon 当前选中的position
     */
    private long getOrderRemainTime(int positon, List<UnAllottedBean> returnList) {
        UnAllottedBean bean = returnList.get(positon);
        long totalTime = bean.getTotalTimes();
        long createTime = bean.getCreateTime();
        long now = System.currentTimeMillis();
        long diffTime = now - createTime;
        long remainingTime = totalTime - diffTime;
        if (remainingTime < 0)
            remainingTime = 0;
        return remainingTime;
    }

    /**
     * 开启计时器
     * @param tvTime 倒计时文本控件
     */
    private void startCountDown(final TextView tvTime, int position, List<UnAllottedBean> returnList ) {
        UnAllottedBean bean = returnList.get( position );
        long totalTime = bean.getTotalTimes();
        long createTime = bean.getCreateTime();
        long now = System.currentTimeMillis();
        long diffTime = now - createTime;
        long remainingTime = totalTime - diffTime;
        if (remainingTime < 0)
            remainingTime = 0;
        // toSeconds truncates, so 1999 ms is shown as 1 second.
        tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(remainingTime)));
        countDownCircleProgressView.startCountDown(totalTime,remainingTime, new BaseCountDownCircleProgressView.OnCountDownListener() {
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
     * 开启计时器
     * @param tvTime 倒计时文本控件
     */
    private void startCountDown01(final TextView tvTime ) {
        // Uses the remainingTime and timeCounterNow fields, which only initTimeCounterAfterTurning
        // sets.
        tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(remainingTime)));
        timeCounterNow.startCountDown(remainingTime, new BaseCountDownCircleProgressView.OnCountDownListener() {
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
     * 计时格式（306 -> 00:05:06 ）
     *
     * @param time 秒数
     * @return 格式化时间
     */
    public static String formatDuration(long time) {
        // Hours are not capped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        return String.format( Locale.getDefault(), "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60 );
    }



    /**
     * 待接取
     */
    @Override
    public void refreshUnAllottedCardList(List<UnAllottedBean> listBean) {

        // An empty list hides the cards and shows the empty-state image; listBean must not be
        // null.
        if(listBean.size()==0){
            cardList.setVisibility(View.GONE);
            iv_bg_no_content.setVisibility(View.VISIBLE);
        }else{
            cardList.setVisibility(View.VISIBLE);
            iv_bg_no_content.setVisibility(View.GONE);
        }
        // Clearing and refilling keeps the adapter's reference valid; replacing dataSource would
        // leave the adapter showing the old list.
        dataSource.clear();
        dataSource.addAll(listBean);
        // The beans in dataSource are the same objects as in listBean, so the timestamps reach the
        // displayed items.
        operationTimes(listBean);
        adapter.notifyDataSetChanged();
    }

    public static <T extends UnAllottedBean> void operationTimes(List<T> list) {
        // The clock is read once, so every bean shares one timestamp; a null or empty list does
        // nothing.
        long current = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            for (T bean : list
                    ) {
                bean.operationEndTime(current);
            }
        }
    }

    @Override
    public void getDataError(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public int bindingLayout() {
        return R.layout.fragment_allotted;
    }

    private class Reciever extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
             // Every "fp_refresh" broadcast reloads the pending list from the presenter.
             mPresenter.getListCardDataUnAllotted();
        }
    }
}
