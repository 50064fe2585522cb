/*
 * Shows a paged list of owners, filtered by the building, unit and room numbers typed into three
 * fields, and lets each row start a call or a chat. The presenter reads the filters and the paging
 * through the getters and answers through initOwnerInfoSuccess or initOwnerInfoError. pageNumber
 * and the loadMore flag are shared between the actions that start a request and these callbacks:
 * confirm and pull-down reset to page 1 and replace the rows, while load-more moves to the next
 * page and appends. Row taps go to the presenter, and diallPhone opens the dialer for a row.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.OwnerInfoBean;
import com.garvoto.homestead.employee.mission_service.adapter.OwnerInfoAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.OwnerInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.OwnerInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：业主信息
 */

public class ActivityOwnerInfo extends QMBaseActivity<OwnerInfoPresenterImpl> implements OwnerInfoView, OwnerInfoHolder.MyOnItemClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.et_building_num)
    EditText et_building_num;
    @Bind(R.id.et_unit_num)
    EditText et_unit_num;
    @Bind(R.id.et_room_num)
    EditText et_room_num;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    /**
     * The adapter holds the same list object as dataSource, so dataSource is edited and then
     * notifyDataSetChanged is called.
     */
    private OwnerInfoAdapter adapter;
    private List<OwnerInfoBean.ListBean> dataSource = new ArrayList<>();
    /**
     * A 1-based page number, sent both as getStartRow and as getPage, with 15 rows per page.
     */
    private int pageNumber = 1;
    private int pageSize = 15;

    @Override
    public int setLayoutId() {
        return R.layout.activity_owner_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("业主信息");
        // INVISIBLE hides the right-hand icon area but keeps its space in the title bar.
        fl_iv_right.setVisibility(View.INVISIBLE);
        initRecyclerView();
        mPresenter = new OwnerInfoPresenterImpl(this);
        mPresenter.initOwnerInfo();
        initRefreshLayout(refreshLayout, true, true);
    }

    private void initRecyclerView() {
        adapter = new OwnerInfoAdapter(dataSource, this, this);
        ry_view.setLayoutManager(new LinearLayoutManager(this));
        ry_view.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fl_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm re-runs the search from page 1 with the fields' current text, replacing
                // the list just as a pull-down does.
                pageNumber = 1;
                loadMore = false;
                mPresenter.initOwnerInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Set by whichever action started the last request. The two result callbacks read it to decide
     * between appending and replacing, and whether to step the page back.
     */
    private boolean loadMore = false;

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        pageNumber = 1;
        loadMore = false;
        mPresenter.initOwnerInfo();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // From page 2, the next request asks for page 3.
        pageNumber++;
        loadMore = true;
        mPresenter.initOwnerInfo();
    }

    @Override
    public void onCallItemClick(View view, int position) {
        mPresenter.OwnerCall(view, position,this);
    }

    @Override
    public void onMailItemClick(View view, int position) {
        // The real name is preferred, with a fallback to the nickname when the real name is null
        // or empty.
        String name = dataSource.get(position).getRealname() == null || "".equals(dataSource.get(position).getRealname()) ? dataSource.get(position).getNickname() : dataSource.get(position).getRealname();
        // The chat id prefixes the account id, so account id 42 becomes "acc_42".
        String id = "acc_" + dataSource.get(position).getAccount_id();
        // 启动聊天
        mPresenter.OwnerMail(view, id, name, position, this);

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

    /**
     * The filters are sent as typed, without trimming, and are empty strings when a field is
     * blank.
     */
    @Override
    public String getBuildingNo() {
        return et_building_num.getText().toString();
    }

    @Override
    public String getUnitNo() {
        return et_unit_num.getText().toString();
    }

    @Override
    public String getRoomNo() {
        return et_room_num.getText().toString();
    }


    /**
     * Returns the page number itself, the same value that getPage gives, rather than a row offset.
     */
    @Override
    public int getStartRow() {
        return pageNumber;
    }

    @Override
    public int getPage() {
        return pageNumber;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void initOwnerInfoSuccess(OwnerInfoBean returnData) {
        List<OwnerInfoBean.ListBean> data = returnData.getList();
        //加载更多返回空数据
        if (data == null)
            data = new ArrayList<>();

        // An empty load-more keeps the current rows and shows 没有更多了~. An empty first page clears
        // the list and shows 暂无数据.
        if (loadMore) {
            if (data.size() == 0) {
                UIUtils.showToast("没有更多了~");
            }
        } else {
            if (data.size() == 0) {
                UIUtils.showToast("暂无数据");
            }
            dataSource.clear();
        }
        dataSource.addAll(data);
        adapter.notifyDataSetChanged();
        loadMoreCompleted();
        refreshCompleted();

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call. The number
     * is read from dataSource at position.
     */
    @Override
    public void diallPhone(View iv_call, int position, Context context, OwnerInfoBean returnData) {
        // 打开拨号界面
        String phone = dataSource.get(position).getPhone();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);

    }


    /**
     * For example, a failed load-more of page 3 sets pageNumber back to 2, so the next load-more
     * asks for page 3 again.
     */
    @Override
    public void initOwnerInfoError(String msg) {
        // The presenter has shown msg. A failed page is asked for again by the next pull.
        if (loadMore) pageNumber--;
        loadMoreCompleted();
        refreshCompleted();
    }

}
