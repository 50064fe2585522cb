/*
 * Repair-record list screen with search filters for worker, date and repair type, paged ten rows
 * at a time. initView creates the presenter and asks it for the first page, the employee list and
 * the repair types; the success callbacks fill the adapter's list and the two picker arrays. The
 * presenter gets filters and paging through this class's CallRepairView getters, while startRow is
 * reset to 0 on search or pull-down, advanced by pageSize on load-more, and rolled back if that
 * load fails. The chart icon opens ActivityMainChart with a fixed title and type.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.CallRepairBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.RepairTypeBean;
import com.garvoto.homestead.employee.mission_service.adapter.CallRepairAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.CallRepairPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.CallRepairView;
import com.garvoto.homestead.employee.widget.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ActivityCallRepair extends QMBaseActivity<CallRepairPresenterImpl> implements CallRepairView, CallRepairHolder.MyOnItemClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    /**
     * Handed to the adapter at construction and afterwards only cleared or appended, never
     * reassigned, each time followed by notifyDataSetChanged.
     */
    private List<CallRepairBean.ReturnValue> dataSource = new ArrayList<>();
    private CallRepairAdapter adapter;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Offset of the first row to request: 0 for the first page, then 10, 20 and so on as load-more
     * adds pageSize.
     */
    private int startRow=0;
    private int pageSize=10;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;//时间
    @Bind(R.id.tv_worker)
    TextView tv_worker;             //员工
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_type)
    TextView tv_type;        //维修类型


    /**
     * Type number as text, counting from "1" in the order of types; written only by the type
     * dialog's confirm button.
     */
    private String type_num;
    /**
     * Sized to the returned list and filled by initEmployeeListSuccess; empty until it arrives.
     */
    private String[] names = new String[0];       //员工名称
    /**
     * Working choice the wheel writes into while the dialog is open; it reaches the visible field
     * only on confirm.
     */
    private String name_selector;        //选中的员工名称
    /**
     * Same rule as names, filled by initRepairTypeSuccess.
     */
    private String[] types = new String[0];       //类型
    private String type_selector;           //选中的类型
    private String type_num_selector;           //选中的类型编号

    @Override
    protected void initView()
    {
        super.initView();
        setTitleText("报修记录");
        // The right-hand icon leads to the repair chart; see the iv_right case.
        iv_right.setBackgroundResource(R.mipmap.statement);
        initRecyclerView();
        // The presenter must exist before the three requests below. Until their lists arrive, the
        // picker arrays are empty.
        mPresenter = new CallRepairPresenterImpl(this);
        mPresenter.initCallRepair();
        mPresenter.initEmployeeList();
        mPresenter.initRepairType();
        initRefreshLayout(refreshLayout,true,false);
    }
    private void initRecyclerView(){
        adapter = new CallRepairAdapter(dataSource,this,this);
        // A one-column grid lays the cards out as a single vertical list.
        ry_view.setLayoutManager(new GridLayoutManager(this, 1));
        ry_view.setAdapter(adapter);
    }

    @Override
    public int setLayoutId()
    {
        return R.layout.activity_call_repair;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @OnClick({R.id.fl_back, R.id.tv_worker, R.id.tv_date_time, R.id.tv_type, R.id.tv_confirm, R.id.iv_right})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_type:
                typePicker();
                break;
            case R.id.tv_worker:
                workerPicker();
                break;
            case R.id.iv_right:
                // The chart screen receives its title and the type "2" as extras.
                Intent intent = new Intent(ActivityCallRepair.this, ActivityMainChart.class);
                intent.putExtra("title", "报修报表");
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_date_time:
                // The dialog opens on today's date and writes the picked date into tv_date_time.
                Calendar calendar = Calendar.getInstance();
                showDatePickerDialog(this, tv_date_time, calendar);
                break;
            case R.id.tv_confirm:
                //搜索
                startRow=0;
                // A search restarts from row 0, so initCallRepairSuccess clears the list instead
                // of appending to it.
                mPresenter.initCallRepair();
                break;


        }

    }

    /**
     * 维修类型选择
     */
    private void typePicker(){
        // 类型列表尚未加载或为空时不弹出选择框
        if (types.length == 0) {
            return;
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view,null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(Arrays.asList(types));
        // Item 0 is preselected, so its name and the number "1" are preloaded in case the wheel
        // never reports a selection.
        wv.setSeletion(0);
        type_selector = types[0];
        type_num_selector = "1";
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                //减去滚轮偏移量2，类型编号从1开始
                type_selector = types[selectedIndex-2];
                // Example: selectedIndex 3 picks types[1] and sets number "2", one above the array
                // index.
                type_num_selector = ""+(selectedIndex-1);
            }
        });

        new android.app.AlertDialog.Builder(this)
                .setTitle("选择类型")
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The label and type_num change together here, so a dismissed dialog
                        // keeps both. getCategory reads type_num on the next search.
                        tv_type.setText(type_selector);
                        type_num = type_num_selector;
                    }
                })
                .show();
    }
    /**
     * 员工选择
     */
    private void workerPicker(){
        // 员工列表尚未加载或为空时不弹出选择框
        if (names.length == 0) {
            return;
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view,null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(Arrays.asList(names));
        wv.setSeletion(0);
        // Preloaded with the first name so confirming without scrolling picks it.
        name_selector = names[0];
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Same offset rule as the type wheel: selectedIndex 2 maps to names[0].
                name_selector = names[selectedIndex-2];
            }
        });

        new android.app.AlertDialog.Builder(this)
                .setTitle("选择员工")
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only the label changes; getTrueName later reads this text as the worker
                        // filter.
                        tv_worker.setText(name_selector);
                    }
                })
                .show();
    }

    /**
     * Shows a date dialog starting on calendar's day and writes the picked date into tv as
     * year-month-day.
     */
    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar)
    {
        new DatePickerDialog(
                activity,
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // DatePicker months count from 0, hence the +1; parts are not zero-padded,
                        // so the third month's fifth day shows as year-3-5.
                        tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .show();

    }


    @Override
    public void onPullDownRefresh()
    {
        super.onPullDownRefresh();
        // Back to the first page so the success callback replaces the list.
        startRow=0;
        //刷新报修记录
        mPresenter.initCallRepair();
    }

    @Override
    public void onPullLoadMore()
    {
        super.onPullLoadMore();
        // Example: after the first page startRow becomes 10, then 20 on the next load-more.
        startRow += pageSize;
        //加载下一页报修记录
        mPresenter.initCallRepair();
    }

    /**
     * Login values come from the settings stored by SharePreUtils, not from this screen.
     */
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
    public String getTrueName() {
        // The worker filter is whatever tv_worker shows, trimmed; before a pick that is the
        // layout's own text.
        return tv_worker.getText().toString().trim();
    }

    @Override
    public String getCategory() {
        // Null until a type is first confirmed in typePicker.
        return type_num;
    }

    @Override
    public String getCallTime() {
        // The date filter in the year-month-day form written by showDatePickerDialog, trimmed; it
        // holds the layout's text until a date is picked.
        return tv_date_time.getText().toString().trim();
    }

    @Override
    public int getStartRow() {
        return startRow;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }


    @Override
    public void initCallRepairSuccess(CallRepairBean entity) {
        // The first page replaces the list and later pages are appended; then both the refresh
        // and load-more indicators end, whichever was running.
        if (startRow == 0) dataSource.clear();
        // Example: with startRow 10 the new rows go after the first ten already shown.
        dataSource.addAll(entity.getReturnValue());
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initEmployeeListSuccess(EmployeeListBean entity) {
        // Writes by index into an array sized to the new list.
        names = new String[entity.getList().size()];
        for (int i=0;i<entity.getList().size();i++){
            // names keeps the list's order, so a wheel position maps straight back to the
            // employee.
            names[i] = entity.getList().get(i).getUsername();
        }
    }

    @Override
    public void initRepairTypeSuccess(RepairTypeBean entity) {
        // Array order is the order of the reply, and typePicker numbers types by that position
        // starting from "1".
        types = new String[entity.getReturnValue().size()];
        for (int i=0;i<entity.getReturnValue().size();i++){
            types[i] = entity.getReturnValue().get(i).getCategoryName();
        }
    }

    @Override
    public void initCallRepairError(String msg) {
        // The presenter has shown msg. The indicators end as after a reply; a failed load-more's
        // rows are asked for again by the next one (after a failed refresh the offset is already 0).
        if (startRow > 0) startRow -= pageSize;
        // Example: a load-more that moved startRow from 10 to 20 and failed leaves it at 10 again.
        refreshCompleted();
        loadMoreCompleted();
    }

    /**
     * A failed employee list leaves names unchanged, so the worker picker stays closed if it was
     * still empty.
     */
    @Override
    public void initEmployeeListError(String msg) {

    }

    /**
     * Likewise a failed type list leaves types unchanged and the type picker closed while empty.
     */
    @Override
    public void initRepairTypeError(String msg) {

    }
}
