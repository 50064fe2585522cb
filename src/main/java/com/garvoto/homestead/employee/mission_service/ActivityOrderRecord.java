/*
 * Shows a paged list of order records that can be filtered by worker, type and date, each chosen
 * in a picker dialog. The presenter pulls its filters and paging through the getters and answers
 * through the init…Success and …Error callbacks. startRow is the state these pieces share: confirm
 * and pull-down set it to 0, load-more advances it by pageSize, and the success callback uses it
 * to choose between replacing and appending rows. Employee names and type names are loaded once in
 * initView and fill the two wheel pickers; until they arrive, the pickers do not open.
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
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.OrderRecordBean;
import com.garvoto.homestead.employee.bean.OrderTypeBean;
import com.garvoto.homestead.employee.mission_service.adapter.OrderRecordAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.OrderRecordPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.OrderRecordView;
import com.garvoto.homestead.employee.widget.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：预约记录
 */

public class ActivityOrderRecord extends QMBaseActivity<OrderRecordPresenterImpl> implements OrderRecordView, OrderRecordHolder.MyOnItemClickListener {
    /**
     * The adapter holds the same list object as dataSource, so rows are changed by editing
     * dataSource and then calling notifyDataSetChanged.
     */
    private OrderRecordAdapter adapter;
    private List<OrderRecordBean.ReturnValue> dataSource = new ArrayList<>();
    /**
     * This is a row offset, not a page number: 0 for the first page, then 10, 20 and so on as
     * load-more adds pageSize.
     */
    private int startRow = 0;
    private int pageSize = 10;
    /**
     * Sized to the returned list and filled from index 0 by initEmployeeListSuccess; empty until
     * it arrives.
     */
    private String[] names = new String[0];
    /**
     * Type names for the type picker, filled in by initComplainTypeSuccess. A name's index plus
     * one becomes the category number.
     */
    private String[] types = new String[0];
    /**
     * name_selector and type_selector hold the wheel's current item while a picker is open. They
     * reach the labels only when its 确定 button is pressed.
     */
    private String name_selector;
    private String type_selector;
    /**
     * Category filter sent by getCategory: the 1-based position of the chosen type, as text. It
     * stays null until a type is confirmed in the type picker.
     */
    private String type_num;
    /**
     * The category number pending in the open type picker, copied into type_num on confirm.
     */
    private String type_num_selector;

    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_type)
    TextView tv_type;

    @Override
    public int setLayoutId() {
        return R.layout.activity_complain_record;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("预约记录");
        iv_right.setBackgroundResource(R.mipmap.statement);
        initRecyclerView();
        // The presenter is created after the list is wired, and it must exist before the three
        // requests below, since each one goes through it.
        mPresenter = new OrderRecordPresenterImpl(this);
        // 预约记录列表
        mPresenter.initOrderRecord();
        //员工列表
        mPresenter.initEmployeeList();
        //预约分类
        mPresenter.initOrderType();

        initRefreshLayout(refreshLayout, true, false);

    }

    private void initRecyclerView() {
        adapter = new OrderRecordAdapter(dataSource, this, this);
        // A one-column grid, which lays the records out as a vertical list.
        ry_view.setLayoutManager(new GridLayoutManager(this, 1));
        ry_view.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every id that has a listener lands here. The three filter views only open pickers; the
     * filters take effect when tv_confirm restarts the list from offset 0.
     */
    @OnClick({R.id.fl_back, R.id.iv_right, R.id.tv_confirm, R.id.tv_date_time, R.id.tv_worker, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_right:
                // The chart screen receives its title and a type of "3" as intent extras.
                Intent intent = new Intent(ActivityOrderRecord.this, ActivityMainChart.class);
                intent.putExtra("title", "预约报表");
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                startRow = 0;
                mPresenter.initOrderRecord();
                break;
            case R.id.tv_date_time:
                // A fresh Calendar makes the picker open on the current date.
                Calendar calendar = Calendar.getInstance();
                showDatePickerDialog(this, tv_date_time, calendar);
                break;
            case R.id.tv_worker:
                workerPicker();
                break;
            case R.id.tv_type:
                typePicker();

                break;
            default:
                break;
        }
    }

    private void typePicker() {
        // 类型列表尚未加载或为空时不弹出选择框
        if (types.length == 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view_wv);
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(types));
        wheelView.setSeletion(0);
        // These defaults mean that confirming without scrolling picks the first type with number
        // "1", since the wheel does not report the starting selection.
        type_selector = types[0];
        type_num_selector = "1";
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // 默认滑动到第一个位置拿不到position，所以需要先加两个，然后再减回去
                type_selector = types[selectedIndex - 2];
                // Example: selectedIndex 4 gives types[2] and number "3".
                type_num_selector = (selectedIndex - 2 + 1) + "";
            }
        });

        new AlertDialog.Builder(this)
                .setTitle("选择类型")
                .setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label and type_num change together here, so a dialog dismissed without
                // confirming keeps both.
                tv_type.setText(type_selector);
                type_num = type_num_selector;
            }
        })
                .show();
    }


    private void workerPicker() {
        // 员工列表尚未加载或为空时不弹出选择框
        if (names.length == 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view_wv);
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(names));
        wheelView.setSeletion(0);
        // The default ensures that confirming without scrolling shows the first name.
        name_selector = names[0];
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // 默认滑动到第一个位置拿不到position，所以需要先加两个，然后再减回去
                name_selector = names[selectedIndex - 2];
            }
        });

        new AlertDialog.Builder(this)
                .setTitle("选择员工")
                .setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen name is kept only in the label; getTrueName reads it back from there
                // when the list is requested.
                tv_worker.setText(name_selector);
            }
        })
                .show();
    }

    // 选择日期
    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar) {
        // This method is static and touches none of the activity's state. It writes the pick into
        // tv as year-month-day, shifting the 0-based month up by one and adding no zero padding,
        // so month index 0 and day 7 give "-1-7" after the year.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Pull-down restarts at offset 0, so the success callback replaces the list instead of
     * appending to it.
     */
    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        startRow = 0;
        mPresenter.initOrderRecord();
    }

    /**
     * Load-more advances by one page: from offset 10, the next request asks for offset 20.
     */
    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        startRow += pageSize;
        mPresenter.initOrderRecord();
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
     * The worker filter is the trimmed label text, so it is whatever tv_worker shows at the moment
     * the request is built.
     */
    @Override
    public String getTrueName() {
        return tv_worker.getText().toString().trim();
    }

    /**
     * Returns the stored number rather than the label text, so it matches the last confirmed type.
     */
    @Override
    public String getCategory() {
        return type_num;
    }

    /**
     * The date filter is the trimmed text that showDatePickerDialog wrote into tv_date_time.
     */
    @Override
    public String getCallTime() {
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
    public void initOrderRecordSuccess(OrderRecordBean returnData) {
        // The first page replaces the list and later pages are appended. It then ends both the
        // refresh and load-more indicators.
        if (startRow == 0) dataSource.clear();
        dataSource.addAll(returnData.getReturnValue());
        adapter.notifyDataSetChanged();

        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initEmployeeListSuccess(EmployeeListBean employeeListBean) {
        // Usernames are copied by position into an array sized to the new list.
        names = new String[employeeListBean.getList().size()];
        for (int i = 0; i < employeeListBean.getList().size(); i++) {
            names[i] = employeeListBean.getList().get(i).getUsername();
        }
    }

    /**
     * Type names replace the previous array, which is sized to the reply; a type picker opened
     * before this point returned early.
     */
    @Override
    public void initComplainTypeSuccess(OrderTypeBean returnData) {
        types = new String[returnData.getReturnValue().size()];
        for (int i = 0; i < returnData.getReturnValue().size(); i++) {
            types[i] = returnData.getReturnValue().get(i).getItemName();
        }
    }


    /**
     * When the picker lists fail, names and types stay as they were, so while they are empty their
     * pickers keep returning early.
     */
    @Override
    public void initComplainTypeError(String msg) {
    }

    @Override
    public void initEmployeeListError(String msg) {
    }

    /**
     * For example, with startRow at 20, a failed load-more sets it back to 10, so the next pull
     * asks for offset 20 again.
     */
    @Override
    public void initOrderRecordError(String msg) {
        // The presenter has shown msg. The indicators end as after a reply; a failed load-more's
        // rows are asked for again by the next one (after a failed refresh the offset is already 0).
        if (startRow > 0) startRow -= pageSize;
        refreshCompleted();
        loadMoreCompleted();
    }

}
