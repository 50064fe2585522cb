/*
 * Shared open-door screen: a pull-to-refresh list of communities, each with a grid of devices,
 * whose load call, title and device-tap action come from subclasses. initView builds the presenter
 * and the adapter over listBeans, then starts the load. The presenter answers through the
 * OpenDoorView methods below, which replace listBeans and stop the refresh indicators. In this
 * base class the load does nothing, the title is empty and a tap is ignored.
 */
package com.garvoto.homestead.employee.open_door;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.DoorsAdapter;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.OpenDoorBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentOpenDoor extends QMBaseFragment<OpenDoorPresenterImpl> implements OpenDoorView, DoorsAdapter.MyOnItemClickListener {

    @Bind(R.id.open_door_refreshLayout)
    SmartRefreshLayout open_door_refreshLayout;
    @Bind(R.id.open_door_RecyclerView)
    RecyclerView open_door_RecyclerView;

    @Bind(R.id.tv_title_show)
    TextView tv_title_show;

    private List<OpenDoorBean.ListBean> listBeans = new ArrayList<>();
    private OpenDoorListAdapter openDoorListAdapter;

    @Override
    public int bindingLayout() {
        return R.layout.fragment_open_door;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRefreshLayout(open_door_refreshLayout, false, true);
        // The presenter must exist before startLoadData runs a few lines down, because subclasses
        // call mPresenter from it.
        mPresenter = new OpenDoorPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        open_door_RecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        openDoorListAdapter = new OpenDoorListAdapter(getContext(),listBeans,R.layout.adapter_open_door_list);
        // The listener is set before the adapter is attached, so every device grid it builds
        // forwards taps to this fragment.
        openDoorListAdapter.setListener(this);
        open_door_RecyclerView.setAdapter(openDoorListAdapter);
        // Loading starts only after the adapter is in place, so the reply has a list to fill.
        startLoadData();
        tv_title_show.setText(getTitleShow());
    }

    //真正加载网络数据的地方,交给子类去实现
    protected void startLoadData(){

    }

    /**
     * 因当前页面的来不同而显示不同的title
     */
    protected String getTitleShow(){
        return "";
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        // A pull-down repeats the same subclass load, and the reply replaces the whole list.
        startLoadData();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
    }

    @Override
    public void getEquipmentList(OpenDoorBean bean) {
        if (bean != null) {
            bean.updateDeviceType();
            if (bean.getList() != null) {
                // The list is cleared and refilled only when the reply carries one; a null list
                // keeps the entries already shown.
                listBeans.clear();
                listBeans.addAll(bean.getList());
                openDoorListAdapter.refresh(listBeans);
                openDoorListAdapter.notifyDataSetChanged();
            }
        }
        // Both indicators stop on every success reply, even one with a null bean.
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void onError(String msg, int action) {
        // Only errors whose action is 40 show a toast and stop the indicators; any other action
        // does nothing here.
        if (action == 40) {
            UIUtils.showToast(msg);
            refreshCompleted();
            loadMoreCompleted();
        }
    }

    @Override
    public void openDoorSuccess() {
        UIUtils.showToast("开门成功");
    }

    @Override
    public void openDoorFailed(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * 开门事件点击
     * @param view
     * @param deviceListBean
     */
    @Override
    public void onDoorsItemClick(View view, OpenDoorBean.ListBean.DeviceListBean deviceListBean) {

    }


}
