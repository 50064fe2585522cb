/*
 * Shows a paged list of repair or complaint records, chosen by the "type" intent extra, with
 * filters for one day, one employee and a category. initView creates the presenter and asks it for
 * the first page and for the employee and category lists. Those lists arrive through the
 * ComplainRecordView callbacks and fill names, employeeListBean and types for the wheel pickers.
 * The picker dialogs write into the filter fields and labels, while confirm, pull-down and pull-up
 * rerun the query with type, staff_account, the day bounds and page. The success and error
 * callbacks then adjust dataSource and page and end the refresh indicators.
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
import com.garvoto.homestead.employee.bean.ComplainRecordBean;
import com.garvoto.homestead.employee.bean.ComplainTypeBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.mission_service.adapter.ComplainRecordAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.ComplainRecordPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.ComplainRecordView;
import com.garvoto.homestead.employee.widget.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ActivityComplainRecord extends QMBaseActivity<ComplainRecordPresenterImpl> implements ComplainRecordView, ComplainRecordHolder.MyOnItemClickListener {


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
    /**
     * Backs the adapter directly, and the record callbacks change it in place and notify, so it
     * must not be reassigned.
     */
    private List<ComplainRecordBean.ListBean> dataSource = new ArrayList<>();
    private ComplainRecordAdapter adapter;
    private int startRow = 0;
    /**
     * 1-based page number sent with every record query; refresh and confirm reset it to 1, and
     * load-more adds one.
     */
    private int page = 1;
    /**
     * Usernames in the same order as employeeListBean.getList(), so one picker index selects both
     * a name and the matching phone.
     */
    private List<String> names = new ArrayList<>();
    private String name_selector;
    private String account_selector;
    private EmployeeListBean employeeListBean;
    /**
     * initComplainTypeSuccess sizes this to the returned categories and fills it from index 0.
     */
    private String[] types = new String[0];
    private String type_selector;
    /**
     * These four filter values go with each later query; empty strings are also what initView's
     * first query sends.
     */
    private String expire_time = "";
    private String create_time = "";
    private String type = "";
    private String staff_account = "";
    /**
     * 1-based category number from the type picker, returned by getCategory.
     */
    private String type_num;

    @Override
    protected void initView() {
        super.initView();
        // The extra picks both the title and the record kind passed as the first query argument;
        // any other value sets no title here.
        type = getIntent().getStringExtra("type");
        if(type.equals("repair")){
            setTitleText("报修记录");
        }else if(type.equals("complain")){
            setTitleText("投诉记录");
        }
        initRecyclerView();
        mPresenter = new ComplainRecordPresenterImpl(this);
        // Asks for page 1 with every filter empty, and requests the employee and category lists
        // alongside so the pickers have data.
        mPresenter.initComplainRecord(type, "","","", page);

        mPresenter.initEmployeeList();
        mPresenter.initComplainType();
        initRefreshLayout(refreshLayout, true, false);
    }

    private void initRecyclerView() {
        adapter = new ComplainRecordAdapter(dataSource, this, this);
        // A one-column grid lays the rows out as a plain vertical list.
        ry_view.setLayoutManager(new GridLayoutManager(this, 1));
        ry_view.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_complain_record;
    }


    @OnClick({R.id.fl_back, R.id.tv_date_time, R.id.tv_worker, R.id.tv_confirm, R.id.iv_right, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_date_time:
                // The date dialog opens on today's date.
                Calendar calendar = Calendar.getInstance();
                showDatePickerDialog(this, tv_date_time, calendar);
                break;
            case R.id.tv_worker:
                workerPicker();
                break;
            case R.id.tv_type:
                typePicker();
                break;
            case R.id.tv_confirm:
                startRow = 0;
                if (TextUtils.isEmpty(tv_date_time.getText())) {
                    create_time = "";
                    expire_time = "";
                } else {
                    // Turns the picked day into an inclusive range: label L becomes "L 00:00:01"
                    // to "L 23:59:59", and an empty label clears both bounds.
                    create_time = tv_date_time.getText() + " 00:00:01";
                    expire_time = tv_date_time.getText() + " 23:59:59";
                }
                // A new filter starts again from page 1 so the success callback replaces the list
                // instead of appending.
                page = 1;
                mPresenter.initComplainRecord(type, staff_account, create_time, expire_time, page);
                break;
            case R.id.iv_right:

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
        // Presetting the first entry means confirming without scrolling picks types[0] with
        // type_num "1".
        type_selector = types[0];
        type_num = "1";
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // With offset 2 the listener's index counts two leading slots, so index 2 means
                // types[0] and type_num "1", which keeps type_num 1-based like the preset.
                type_selector = types[selectedIndex - 2];
                type_num = (selectedIndex-1) + "";
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("选择类型")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the label changes here: no record query reads getCategory.
                        tv_type.setText(type_selector);
                    }
                })
                .show();
    }

    private void workerPicker() {
        // 员工列表尚未加载或为空时不弹出选择框
        if (names.isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view_wv);
        wheelView.setOffset(2);
        wheelView.setItems(names);
        wheelView.setSeletion(0);
        // Preset to the first employee, so confirming without scrolling picks both the name and
        // the account of names.get(0).
        name_selector = names.get(0);
        account_selector = employeeListBean.getList().get(0).getPhone();
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Same offset shift as in typePicker: index 2 is names.get(0) and the phone of the
                // first list entry.
                name_selector = names.get(selectedIndex - 2);
                // staff_account itself changes only when the dialog is confirmed.
                account_selector = employeeListBean.getList().get(selectedIndex - 2).getPhone();
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("选择员工")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_worker.setText(name_selector);
                        staff_account = account_selector;
                    }
                })
                .show();

    }

    /**
     * Shows month + 1 because Calendar months count from 0, and writes year-month-day with no zero
     * padding; a pick on day 5 of the first month ends in "-1-5".
     */
    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                //在TextView上显示日期
                tv.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        // Reloads page 1 with the current filters, which the success callback treats as a
        // replacement.
        page = 1;
        mPresenter.initComplainRecord(type, staff_account, create_time, expire_time, page);
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Advances before asking so the reply is appended; the error callback steps it back.
        page++;
        mPresenter.initComplainRecord(type, staff_account, create_time, expire_time, page);
    }

    @Override
    public String getAccount() {
        // Account, token and company number come from SharePreUtils rather than from this screen's
        // fields.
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
        // Reads the worker label, not staff_account, so it returns the picked name or whatever
        // text the label started with.
        return tv_worker.getText().toString().trim();
    }

    @Override
    public String getCategory() {
        return type_num;
    }

    @Override
    public String getCallTime() {
        // Returns the raw picked label, without the time bounds added on confirm.
        return tv_date_time.getText().toString().trim();
    }

    @Override
    public int getStartRow() {
        return startRow;
    }

    @Override
    public int getPageSize() {
        // Returns the page number, not a row count.
        return page;
    }

    @Override
    public void initComplainRecordSuccess(ComplainRecordBean bean) {
        // Page 1 replaces the list and later pages are appended to it, then both the refresh and
        // load-more indicators end.
        if (page == 1) dataSource.clear();
        dataSource.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initComplainRecordError(String msg) {
        // The presenter has shown msg. The indicators end as after a reply; a failed load-more's
        // page is asked for again by the next one (after a failed refresh the page is already 1).
        if (page > 1) page--;
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initEmployeeListSuccess(EmployeeListBean employeeListBean) {
        // An empty reply keeps the previous names and employeeListBean, so the picker's paired
        // lookups stay aligned.
        if (employeeListBean.getList().size() > 0) {
            this.employeeListBean = employeeListBean;
            names.clear();
            for (int i = 0; i < employeeListBean.getList().size(); i++) {
                names.add(employeeListBean.getList().get(i).getUsername());
            }
        }
    }

    @Override
    public void initEmployeeListError(String msg) {

    }

    @Override
    public void initComplainTypeSuccess(ComplainTypeBean bean) {
        // Replaced whole on each reply, so a shorter reply drops the old categories.
        types = new String[bean.getReturnValue().size()];
        for (int i = 0; i < bean.getReturnValue().size(); i++) {
            types[i] = bean.getReturnValue().get(i).getCategoryName();
        }
    }

    @Override
    public void initComplainTypeError(String msg) {

    }
}
