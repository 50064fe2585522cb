/*
 * Shows scan records in a refreshable list, a page at a time, filtered by the worker and date
 * shown in two text views. initView builds the adapter over dataSource, creates the presenter, and
 * asks it for the first page and for the employee list. The ScanHistoryView getters supply
 * credentials, filters and paging, and replies come back through the success and error callbacks.
 * startRow is the shared paging offset: confirm and pull-to-refresh set it to 0 so the reply
 * replaces the list, and load-more advances it so the reply is appended. The employee reply fills
 * names, which the worker picker reads.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.ScanHistoryBean;
import com.garvoto.homestead.employee.mission_service.adapter.ScanHistoryAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.ScanHistoryPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.ScanHistoryView;
import com.garvoto.homestead.employee.widget.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 扫码记录
 */
public class ActivityScanHistory extends QMBaseActivity<ScanHistoryPresenterImpl> implements ScanHistoryView, ScanHistoryHolder.MyOnItemClickListener {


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

    /**
     * The same list object is given to the adapter, so replies change it in place and then notify
     * the adapter instead of handing over a new list.
     */
    private List<ScanHistoryBean.ReturnValue> dataSource = new ArrayList<>();
    private ScanHistoryAdapter adapter;
    /**
     * Offset of the next page request, stepped by pageSize: after two load-mores it is 20, asking
     * for rows 20 to 29.
     */
    private int startRow = 0;
    private int pageSize = 10;
    /**
     * Holds the wheel's current choice until the dialog's confirm button copies it into tv_worker.
     */
    private String name_selector;
    /**
     * Employee names for the picker, sized to the employee list response and filled by index;
     * empty until it arrives.
     */
    private String[] names = new String[0];

    @Override
    protected void initView() {
        super.initView();
        setTitleText("扫码记录");
        fl_iv_right.setVisibility(View.INVISIBLE);
        initRecyclerView();
        // The adapter already exists before the presenter is asked for data, because a success
        // reply notifies it.
        mPresenter = new ScanHistoryPresenterImpl(this);
        mPresenter.initScanHistory();
        mPresenter.initEmployeeList();
        initRefreshLayout(refreshLayout, true, false);

    }

    private void initRecyclerView() {
        adapter = new ScanHistoryAdapter(dataSource, this, this);
        // A grid with a span count of 1 lays the records out in a single column.
        ry_view.setLayoutManager(new GridLayoutManager(this, 1));
        ry_view.setAdapter(adapter);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_scan_history;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.fl_back, R.id.tv_confirm, R.id.tv_date_time, R.id.tv_worker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Starting again from offset 0 makes the reply for the current filters replace the
                // list instead of being appended.
                startRow = 0;
                mPresenter.initScanHistory();
                break;
            case R.id.tv_date_time:
                // The picker opens on the current date.
                Calendar calendar = Calendar.getInstance();
                showDatePickerDialog(this, tv_date_time, calendar);
                break;
            case R.id.tv_worker:
                workerPicker();
                break;
        }
    }


    // 选择员工
    private void workerPicker() {
        // 员工列表尚未加载或为空时不弹出选择框
        if (names.length == 0) {
            return;
        }
        View mWheelView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) mWheelView.findViewById(R.id.wheel_view_wv);
        // With this offset the first name is reported as index 2, which the listener below maps
        // back to names[0].
        wv.setOffset(2);
        wv.setItems(Arrays.asList(names));
        wv.setSeletion(0);
        // Preset to match selection 0, so confirming without turning the wheel still picks the
        // first name.
        name_selector = names[0];
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // the wheel's index includes the offset rows
                name_selector = names[selectedIndex - 2];
            }
        });
        // Only a confirm button is given, so closing the dialog any other way leaves tv_worker as
        // it was.
        new AlertDialog.Builder(this)
                .setTitle("选择员工")
                .setView(mWheelView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is not reloaded here; the new name only takes effect when
                        // confirm runs a query and getScanName reads this text.
                        tv_worker.setText(name_selector);
                    }
                }).show();
    }

    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, hence the +1, and no zero padding is added: month
                // index 2 with day 5 ends in "-3-5".
                tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        // Back to offset 0 so the reply replaces the list.
        startRow = 0;
        mPresenter.initScanHistory();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Advances by one page, for example from 10 to 20; initScanHistoryError steps it back if
        // the request fails.
        startRow += pageSize;
        mPresenter.initScanHistory();
    }

    @Override
    public String getAccount() {
        // Credentials are read from the shared preferences utility on each call, not cached here.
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
    public String getScanName() {
        // Whatever tv_worker shows at query time, trimmed, is sent as the worker filter.
        return tv_worker.getText().toString().trim();
    }

    @Override
    public String getCreateTime() {
        // Sent in the year-month-day form that showDatePickerDialog writes, without zero padding.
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
    public void initScanHistoryError(String msg) {
        // The presenter has shown msg. The indicators end as after a reply; a failed load-more's
        // rows are asked for again by the next one (after a failed refresh the offset is already 0).
        if (startRow > 0) startRow -= pageSize;
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initScanHistorySuccess(ScanHistoryBean scanHistoryBean) {
        // only the first page replaces the list; later pages are appended
        if (startRow == 0) {
            dataSource.clear();
        }
        // A page's rows go after the existing ones; an empty page leaves the list as it was but
        // still ends both indicators.
        dataSource.addAll(scanHistoryBean.getReturnValue());
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();

    }

    @Override
    public void initEmployeeListSuccess(EmployeeListBean bean) {
        // Each reply replaces the whole array, sized to that reply, so the picker always shows the
        // latest list.
        names = new String[bean.getList().size()];
        for (int i = 0; i < bean.getList().size(); i++) {
            names[i] = bean.getList().get(i).getUsername();
        }
    }

    /**
     * names is left as it was, so if no list ever arrived the worker picker stays closed.
     */
    @Override
    public void initEmployeeListError(String msg) {

    }
}
