/*
 * Shows the signed-in staff member's mission cards in a TurnCardListView and keeps that list in
 * step with the server and the detail screen. initView creates the presenter, loads the user's
 * job, builds the adapter and asks the presenter for the list; the presenter answers through
 * refreshMissionCardList or getDataError. An "fp_refresh" broadcast reloads the list for as long
 * as the view exists. Clicking a card opens the detail screen, and its result deletes or replaces
 * a card by id in the adapter without a reload.
 */
package com.garvoto.homestead.employee.mission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.IMissionCardBean;
import com.garvoto.homestead.employee.detail.ActivityMissionDetailsForService;
import com.garvoto.homestead.employee.mission.adapter.MissionCardAdapter;
import com.garvoto.homestead.employee.mission.presenter.MissionCardPresenterImpl;
import com.garvoto.homestead.employee.mission.view.MissionCardView;
import com.garvoto.homestead.employee.utils.JobUtil;
import com.garvoto.homestead.employee.widget.TurnCardListView;

import java.util.List;

/**
 * 服务人员我的任务
 */
public class FragmentMissionCard extends QMBaseFragment<MissionCardPresenterImpl>
        implements MissionCardView,
        MissionCardAdapter.IOnCardClickListener,
        MissionCardAdapter.IOnCardTimeoutListener {

    /**
     * Operation codes carried in the "operation" extra of the detail screen's result;
     * onReturnFromDetails switches on them.
     */
    public static final int OPERA_NONE = 0;
    public static final int OPERA_DELETE = 1;
    public static final int OPERA_UPDATE = 2;

    /**
     * Request code handed to openIt; onActivityResult only handles results with this code that
     * also report RESULT_OK.
     */
    public static final int REQ_CARD_DETAILS = 9600;

    @Bind(R.id.card_list)
    TurnCardListView cardList;

    private MissionCardAdapter  adapter;
    /**
     * Filter value from the "dispose" argument or saved state, returned to the presenter by
     * getDispose; it is "" when the key is missing.
     */
    private String              dispose;
    /**
     * Job id loaded in initView; it is passed to the adapter and decides whether onCardTimeout
     * removes cards.
     */
    @JobId
    private int                 userType;

    @Bind(R.id.iv_bg_no_content)
    ImageView iv_bg_no_content;

    /**
     * Stores dispose under "dispose", the same key that initParam reads and onSaveInstanceState
     * writes.
     */
    public static FragmentMissionCard newInstance(String dispose) {
        Bundle bundle = new Bundle();
        bundle.putString("dispose", dispose);
        FragmentMissionCard newFragment = new FragmentMissionCard();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Prefers saved state over arguments, so a recreated fragment keeps the value written in
     * onSaveInstanceState; dispose is set before super.onCreate runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            initParam(savedInstanceState);
        } else {
            initParam(getArguments());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        // mPresenter exists only from here on, and the receiver registered below calls it.
        mPresenter = new MissionCardPresenterImpl(this);

        // Must come before initCardView, which passes userType to the adapter through
        // setLocalUserJobId.
        userType = JobUtil.loadSelfJob();
        initCardView();

        // First load; the list arrives later in refreshMissionCardList, or the message arrives in
        // getDataError.
        mPresenter.getMissionCardList();

        // 注册广播
        IntentFilter intentFilter = new IntentFilter("fp_refresh");
        // Kept in a field so onDestroyView unregisters the same instance.
        reciever = new Receiver();
        Context context = getContext();
        if (context != null) {
            context.registerReceiver(reciever, intentFilter);
        }

    }

    private Receiver reciever;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered with the view goes with it.
        Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(reciever);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for onCreate, which reads dispose from the saved state when there is one.
        outState.putString("dispose", dispose);
    }

    /**
     * 广播接收器，收到后刷新任务列表
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every "fp_refresh" broadcast triggers a full reload of the list.
            mPresenter.getMissionCardList();
        }
    }

    private void initParam(@Nullable Bundle savedInstanceState) {
        // A missing key yields "", not null.
        dispose = savedInstanceState.getString("dispose", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, whatever their request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CARD_DETAILS:
                    onReturnFromDetails(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCardClick(IMissionCardBean bean) {
        // With no attached context the detail screen cannot start, so the click is dropped.
        if (getContext() == null) return;
        ActivityMissionDetailsForService.openIt(this, bean, REQ_CARD_DETAILS);
    }

    @Override
    public void onCardTimeout(IMissionCardBean bean) {
        // Removes the card locally only for a worker, with status 1 and no time left. For example,
        // a worker's status-1 card with 0 ms left is removed, while one with 5000 ms left stays.
        if (JobUtil.isWorker(userType)
                && bean.getStatus() == 1
                && bean.getOrderRemainTime() <= 0) {
            removeCard(bean.getId());
        }
    }

    private void removeCard(int cardId) {
        // Linear search by id that removes the first match and redraws; an id that no card has
        // changes nothing.
        int num = adapter.getCount();
        for (int i = 0; i < num; i++) {
            if (adapter.getItem(i).getId() == cardId) {
                adapter.removeItem(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void initCardView() {
        // The adapter starts without data, and refreshMissionCardList supplies it.
        adapter = new MissionCardAdapter(getContext(), null);
        adapter.setOnCardClickListener(this);
        adapter.setOnCardTimeoutListener(this);
        adapter.setLocalUserJobId(userType);
        cardList.setAdapter(adapter);
    }

    /**
     * 服务人员我的任务列表
     */
    @Override
    public void refreshMissionCardList(List<IMissionCardBean> list) {

        // An empty list hides the cards and shows the empty-state image; list must not be null,
        // since size() is called on it.
        if(list.size()==0){
            cardList.setVisibility(View.GONE);
            iv_bg_no_content.setVisibility(View.VISIBLE);
        }else{
            cardList.setVisibility(View.VISIBLE);
            iv_bg_no_content.setVisibility(View.GONE);
        }
        // Passes one shared timestamp to every bean before the adapter receives them.
        operationTimes(list);
        // 要更新的数据
        adapter.setDataList(list);
        // 更新数据
        adapter.notifyDataSetChanged();
    }

    /**
     * 从卡片详情界面返回
     */
    public void onReturnFromDetails(Intent data) {
        // Unknown codes fall through default into OPERA_NONE and are ignored.
        int op = data.getIntExtra("operation", OPERA_NONE);
        switch (op) {
            default:
            case OPERA_NONE:
                break;
            case OPERA_DELETE:
                // A missing id defaults to 0; removeCard then does nothing unless some card has id
                // 0.
                int deleteId = data.getIntExtra("delete_id", 0);
                removeCard(deleteId);
                break;
            case OPERA_UPDATE:
                // Replaces the card with the same id in place; a null bean or no matching id
                // leaves the list unchanged.
                IMissionCardBean bean = (IMissionCardBean) data
                        .getSerializableExtra("update_card_bean");
                if (bean != null) {
                    int num = adapter.getCount();
                    for (int i = 0; i < num; i++) {
                        if (adapter.getItem(i).getId() == bean.getId()) {
                            adapter.setItem(bean, i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }

    public static <T extends IMissionCardBean> void operationTimes(List<T> list) {
        // The clock is read once, so every bean in the batch gets the same value; a null or empty
        // list does nothing.
        long current = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            for (T bean : list) {
                bean.operationEndTime(current);
            }
        }
    }

    @Override
    public void getDataError(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * getToken, getDispose and getSelfJob supply the values the presenter asks this view for.
     */
    @Override
    public String getToken() {
        return AppUtils.getUserToken();
    }

    @Override
    public String getDispose() {
        return dispose;
    }

    @Override
    public int getSelfJob() {
        return userType;
    }

    @Override
    public int bindingLayout() {
        return R.layout.fragment_mission_card;
    }

}
