/*
 * Shows claimed work orders as a stack of turnable cards, with an empty-state image when there are
 * none. On view creation it builds the adapter over dataSource, asks AllottedPresenterImpl for the
 * list, and registers a receiver so that an "fp_refresh" broadcast reloads it. The presenter
 * answers through refreshAllottedCardList, which replaces the contents of dataSource in place and
 * redraws. Each card shows contact, address, time and a background chosen by type, runs a
 * three-minute countdown label, and opens ActivityDetailHandled with the order's fields when
 * tapped.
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

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.AllottedBean;
import com.garvoto.homestead.employee.detail.ActivityDetailHandled;
import com.garvoto.homestead.employee.mission.presenter.AllottedPresenterImpl;
import com.garvoto.homestead.employee.mission.view.AllottedView;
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
 *
 * Description : 下已认领界面
 */

public class FragmentAllotted extends
        QMBaseFragment<AllottedPresenterImpl> implements AllottedView {

    @Bind(R.id.card_list)
    TurnCardListView cardList;
    @Bind(R.id.iv_bg_no_content)
    ImageView iv_bg_no_content;
    /**
     * getView reassigns these card widget fields on every call, so check_bg and startCountDown act
     * on the card bound most recently.
     */
    TextView tvTime;
    TextView tv_date_time;
    RelativeLayout rl_whole_card;
    TextView tv_button_card_name, tv_button_card_tel, tv_button_card_addr, tv_career;
    CircleImageView civ_header_img;
    ImageView iv_bg;
    CountDownCircleProgressView countDownCircleProgressView;
    int[] list_int;
    /**
     * Countdown length in minutes: 3 gives 180 seconds, shown as 00:03:00.
     */
    static final int TIME_DOWN = 3;

    /**
     * The adapter keeps this same list, so a refresh must change it in place rather than replace
     * the reference.
     */
    private List<AllottedBean> dataSource = new ArrayList<>();
    private newAdapter adapter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPresenter = new AllottedPresenterImpl(this);
        // initCardView runs before the request so that refreshAllottedCardList finds the adapter
        // it notifies.
        initCardView();
        mPresenter.getListCardDataAllotted();
        // Any "fp_refresh" broadcast re-requests the list while the view exists; onDestroyView
        // undoes this registration.
        reciever = new Reciever();
        IntentFilter fp = new IntentFilter("fp_refresh");
        getContext().registerReceiver(reciever, fp);
    }

    private Reciever reciever;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered with the view goes with it.
        getContext().unregisterReceiver(reciever);
    }

    private void initCardView() {
        //adapter界面
        adapter = new newAdapter(dataSource, getContext());
        cardList.setAdapter(adapter);
        cardList.setOnTurnListener(new TurnCardListView.OnTurnListener() {

            @Override
            public void onTurned(int index) {
            }
        });
    }

    //判断图片种类，切换背景
    public void check_bg(List<AllottedBean> returnList, int position) {
        // A null type_flag makes the string switch throw a NullPointerException. Any other
        // unmatched value leaves iv_bg showing the image it already had, such as one from a
        // recycled card.
        String value = returnList.get(position).getType_flag();
        switch (value) {
            case "repair":
                iv_bg.setImageResource(R.mipmap.card_purple);
                break;
            case "complain":
                iv_bg.setImageResource(R.mipmap.card_deep_blue);
                break;
            case "estate":
                iv_bg.setImageResource(R.mipmap.card_check);
                break;
        }
    }

    /**
     * 将时间戳转换为时间
     *
     * @param millis time
     * @return 转换后的时间
     */
    public static String timeStamp2Date(String millis, String format) {
        // Both null and the literal text "null" count as no timestamp and give an empty string.
        if (millis == null || millis.isEmpty() || millis.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        // The value must be epoch milliseconds as decimal text, or Long.valueOf throws
        // NumberFormatException; formatting uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(millis)));
    }

    /**
     * 开启 timer
     */
    private void startCountDown(final TextView tvTime) {
        // Shows the full 00:03:00 before the first tick, so the label is not blank while the timer
        // starts.
        tvTime.setText(formatDuration(TimeUnit.MINUTES.toSeconds(TIME_DOWN)));
            /* Start to count down */
        countDownCircleProgressView.startCountDown(TimeUnit.MINUTES.toMillis(TIME_DOWN), new BaseCountDownCircleProgressView.OnCountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks give the remaining milliseconds, truncated to whole seconds: 65900 ms
                // shows 00:01:05.
                tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Ends on 00:00:00 whatever the last tick showed.
                tvTime.setText(formatDuration(0));
            }
        });
    }

    public static String formatDuration(long seconds) {
        // Splits seconds into hours, minutes and seconds: 3725 gives 01:02:05. Hours are not
        // capped, so 360000 gives 100:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    public void refreshAllottedCardList(List<AllottedBean> returnList) {
        // An empty result swaps the list for the no-content image; a non-empty one restores the
        // list.
        if (returnList.size() == 0) {
            cardList.setVisibility(View.GONE);
            iv_bg_no_content.setVisibility(View.VISIBLE);
        } else {
            cardList.setVisibility(View.VISIBLE);
            iv_bg_no_content.setVisibility(View.GONE);
        }
        // Clearing and refilling keeps the list object that the adapter reads.
        dataSource.clear();
        dataSource.addAll(returnList);
        // Runs before notifyDataSetChanged, so any change it makes to the items is in place when
        // the cards are redrawn.
        FragmentUnallotted.operationTimes(dataSource);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataError(String msg) {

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
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    @Override
    public int bindingLayout() {
        return R.layout.fragment_allotted;
    }

    /**
     * Reloads from the presenter on each broadcast; the results come back through
     * refreshAllottedCardList.
     */
    private class Reciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.getListCardDataAllotted();
        }
    }

    public class newAdapter extends BaseAdapter {
        /**
         * The same list object as dataSource, so refreshes reach the adapter without a new one
         * being set.
         */
        private List<AllottedBean> returnList;
        private Context context;
        int[] colors = {R.mipmap.card_book, R.mipmap.card_check, R.mipmap.card_deep_blue, R.mipmap.card_purple, R.mipmap.card_book, R.mipmap.card_check, R.mipmap.card_deep_blue, R.mipmap.card_purple};

        public newAdapter(List<AllottedBean> list, Context context) {
            this.context = context;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.returnList = list;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated; recycled rows are refilled below, so every view must be
            // set on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.allotted_card_item, parent, false);
            }
            rl_whole_card = (RelativeLayout) convertView.findViewById(R.id.rl_whole_card);
            // A fresh listener on each bind captures this position, so a recycled card opens the
            // order it now shows. The detail screen receives the order's fields as extras, with
            // the id turned into text.
            rl_whole_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityDetailHandled.class);
                    intent.putExtra("type", returnList.get(position).getType_flag());
                    intent.putExtra("listId", returnList.get(position).getId() + "");
                    intent.putExtra("imgAddress", returnList.get(position).getHead_photo());
                    intent.putExtra("title", returnList.get(position).getType_text());
                    intent.putExtra("userName", returnList.get(position).getContact_username());
                    intent.putExtra("phone", returnList.get(position).getContact_phone());
                    intent.putExtra("address", returnList.get(position).getAddress());
                    intent.putExtra("createTime", returnList.get(position).getCreate_time());
                    intent.putExtra("totalTime", returnList.get(position).getTotalTimes());
                    startActivity(intent);
                }
            });
            tv_career = (TextView) convertView.findViewById(R.id.tv_career);
            civ_header_img = (CircleImageView) convertView.findViewById(R.id.civ_header_img);
            tv_button_card_name = (TextView) convertView.findViewById(R.id.tv_button_card_name);
            tv_button_card_tel = (TextView) convertView.findViewById(R.id.tv_button_card_tel);
            tv_button_card_addr = (TextView) convertView.findViewById(R.id.tv_button_card_addr);
            tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
            // The font is loaded from assets on every bind, and createFromAsset throws if the file
            // is missing under assets/fonts.
            Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/04b_03b.TTF");//导入字体
            tv_date_time.setTypeface(fromAsset);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            countDownCircleProgressView = (CountDownCircleProgressView) convertView.findViewById(R.id.countDownCircleProgressView);
            // The timer ring and its label are bound but kept invisible.
            countDownCircleProgressView.setVisibility(View.INVISIBLE);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvTime.setVisibility(View.INVISIBLE);
            // The countdown starts only while the label is empty, so a recycled card that already
            // shows a time does not start a second one.
            if (tvTime.getText().equals("")) {
                startCountDown(tvTime);
            }
            tv_career.setText(returnList.get(position).getType_text());
            // Cards with no photo URL get the default worker image directly; otherwise that image
            // is passed along as the fallback for the load.
            if (TextUtils.isEmpty(returnList.get(position).getHead_photo())) {
                civ_header_img.setImageResource(R.mipmap.header_worker);
            } else {
                ImageLoadUtils.displayImg(FragmentAllotted.this, returnList.get(position).getHead_photo(), civ_header_img, R.mipmap.header_worker);
            }
            tv_button_card_name.setText(returnList.get(position).getContact_username());
            tv_button_card_tel.setText(returnList.get(position).getContact_phone());
            tv_button_card_addr.setText(returnList.get(position).getAddress());
            tv_date_time.setText(returnList.get(position).getCreate_time());
            // Runs last, after iv_bg has been reassigned to this card's view above.
            check_bg(returnList, position);
            return convertView;
        }
    }
}
