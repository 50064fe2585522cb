/*
 * Lets the user filter and page through review records. initView asks the presenter for page 1
 * with no filters and for the employee list, and the presenter answers through the CheckRecordView
 * callbacks. The date picker only writes a day into tv_date_time, which tv_confirm later turns
 * into a time range. Confirming the worker dialog sets staff_account at once, but nothing is
 * requested until confirm, refresh or load-more. Those three share the page and startRow counters,
 * which the success and error callbacks read to decide between replacing, appending and rolling
 * back.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garvoto.homestead.employee.bean.CheckRecordBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.mission_service.adapter.CheckRecordAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.CheckRecordPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.CheckRecordView;
import com.garvoto.homestead.employee.widget.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists review records of type "estate", paged from the server and filterable by one day and one
 * employee. Page 1 replaces the shown list and later pages are appended.
 */
public class ActivityCheckRecord extends QMBaseActivity<CheckRecordPresenterImpl> implements CheckRecordView, CheckRecordHolder.MyOnItemClickListener {
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    private CheckRecordAdapter adapter;
    private List<CheckRecordBean.ListBean> dataSource = new ArrayList<>();
    private EmployeeListBean employeeListBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_record;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("审核记录");
        iv_right.setBackgroundResource(R.mipmap.statement);
        // The right-hand icon gets an image but is hidden here, and it has no click handler in
        // this activity.
        iv_right.setVisibility(View.INVISIBLE);
        initRecyclerView();
        mPresenter = new CheckRecordPresenterImpl(this);
        // The presenter must exist before these calls. The first load sends empty values for the
        // account and both times.
        mPresenter.initCheckRecord(type, "", "", "", 1);
        mPresenter.initEmployeeList();
        initRefreshLayout(refreshLayout, true, false);
    }

    private void initRecyclerView() {
        adapter = new CheckRecordAdapter(dataSource, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);//创建布局管理
        ry_view.setLayoutManager(layoutManager);
        ry_view.setAdapter(adapter);//设置Adapter
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * startRow moves 10 per page, and page is the 1-based page index
     * passed to the presenter. After two load-mores they are 20 and 3. Both reset together to 0
     * and 1.
     */
    private int startRow = 0;
    private int page = 1;

    @OnClick({R.id.fl_back, R.id.tv_confirm, R.id.tv_date_time, R.id.tv_worker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_confirm:
                startRow = 0;
                // An empty day sends empty times. Otherwise a day shown as D becomes D 00:00:01
                // through D 23:59:59, which covers that single day. staff_account is whatever the
                // worker dialog last confirmed, or empty.
                if (TextUtils.isEmpty(tv_date_time.getText())){
                    create_time = "";
                    expire_time = "";
                }else {
                    create_time = tv_date_time.getText() + " 00:00:01";
                    expire_time = tv_date_time.getText() + " 23:59:59";
                }
                page = 1;
                mPresenter.initCheckRecord(type, staff_account, create_time, expire_time, page);
                break;
            case R.id.tv_date_time:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date.
                showDatePickerDialog(this, tv_date_time, calendar);
                break;
            case R.id.tv_worker:
                workerPicker();
                break;
        }
    }

    private String name_selector;
    private String account_selector;
    private String type_selector;
    private String type_num;

    private List<String> names = new ArrayList<>();
    private String[] types = new String[30];

    private void workerPicker() {
        // 员工列表尚未加载或为空时不弹出选择框
        if (names.isEmpty()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view_wv);
        // onSelected subtracts this offset again, so a reported index of 4 maps to names.get(2)
        // and to the phone of the third employee.
        wheelView.setOffset(2);
        wheelView.setItems(names);
        wheelView.setSeletion(0);
        // Preset so that confirming without scrolling picks the first name and its account.
        // staff_account is only written when the dialog is confirmed.
        name_selector = names.get(0);
        account_selector = employeeListBean.getList().get(0).getPhone();
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Indexing names and employeeListBean.getList() with the same number relies on
                // names having been built from that list in the same order.
                name_selector = names.get(selectedIndex - 2);
                account_selector = employeeListBean.getList().get(selectedIndex - 2).getPhone();
            }
        });

        new AlertDialog.Builder(this).setTitle("选择员工")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_worker.setText(name_selector);
                        staff_account = account_selector;
                    }
                }).show();
    }

    /**
     * DatePickerDialog counts months from 0, so month 2 and day 5 give text ending in -3-5, year
     * first and without zero padding. The result only reaches a request when tv_confirm is
     * pressed.
     */
    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        // Refresh restarts at page 1 with the time range from the last confirm. A newly picked day
        // is not used until tv_confirm, though a worker confirmed in the dialog already is.
        startRow = 0;
        page = 1;
        mPresenter.initCheckRecord(type, staff_account, create_time, expire_time, page);
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Advances both counters one page; the rows are appended on success.
        startRow += 10;
        page++;
        mPresenter.initCheckRecord(type, staff_account, create_time, expire_time, page);
    }



    /**
     * The three identity values are read from SharePreUtils on each call, not cached here.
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

    private String expire_time = "";
    private String create_time = "";
    /**
     * type is never changed in this activity, so every request it makes asks for the estate
     * records.
     */
    private String type = "estate";
    private String staff_account ="";

    /**
     * Returns the shown worker name, trimmed; requests carry staff_account instead.
     */
    @Override
    public String getTrueName() {
        return tv_worker.getText().toString().trim();
    }

    /**
     * Returns the picked day exactly as it appears in the field, not the create_time range that
     * requests send.
     */
    @Override
    public String getCreateTime() {
        return tv_date_time.getText().toString().trim();
    }

 @Override
 public int getStartRow() {
     return startRow;
 }

    /**
     * Returns the page index, not a row count: 3 after two load-mores.
     */
    @Override
    public int getPageSize() {
        return page;
    }

    @Override
    public void initCheckRecordSuccess(CheckRecordBean checkRecordBean) {
        // Page 1 replaces the list and later pages are appended. Both completions are called
        // because either a refresh or a load-more may have started this request.
        if (page == 1) dataSource.clear();
        // An empty later page appends nothing but leaves page advanced, so the next load-more asks
        // for the page after it.
        dataSource.addAll(checkRecordBean.getList());
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initCheckRecordError(String err_msg) {
        // The presenter has shown err_msg. The indicators end as after a reply; a failed
        // load-more's page is asked for again by the next one (a failed refresh is already at 1).
        if (page > 1) {
            page--;
            startRow -= 10;
        }
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initEmployeeListSuccess(EmployeeListBean employeeListBean) {
        // An empty reply keeps any earlier list. If no list has ever arrived, names stays empty
        // and the worker picker does nothing.
        if (employeeListBean.getList().size() > 0) {
            this.employeeListBean = employeeListBean;
            names.clear();
            for (int i = 0; i < employeeListBean.getList().size(); i++) {
                names.add(employeeListBean.getList().get(i).getUsername());
            }
        }
    }

    /**
     * Failure leaves names as it was; if no earlier list arrived, the worker picker stays closed.
     */
    @Override
    public void initEmployeeListError(String err_msg) {

    }
}
