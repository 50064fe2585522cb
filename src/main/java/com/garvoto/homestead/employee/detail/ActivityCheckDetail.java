/*
 * Lets a staff member pass, reject or close a task and sends that decision through
 * CheckDetailPresenterImpl. A click sets submitStatus and then starts CheckDetailSubmit. A
 * rejection first shows a wheel dialog, and its reason goes into submitResult. The CheckDetailView
 * getters expose the status, task id, result and session values, and the success and error
 * callbacks show a toast and close the screen.
 */
package com.garvoto.homestead.employee.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.detail.presenter.CheckDetailPresenterImpl;
import com.garvoto.homestead.employee.detail.view.CheckDetailView;
import com.garvoto.homestead.employee.widget.WheelView;

import java.util.Arrays;

public class ActivityCheckDetail extends QMBaseActivity<CheckDetailPresenterImpl> implements CheckDetailView {


    @Bind(R.id.deny_button)
    RelativeLayout deny_button;//不通过
    @Bind(R.id.pass_button)
    TextView pass_button;//通过
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.fl_back)
    FrameLayout fl_back;


    private String card_listId;//任务单号

    /**
     * The wheel lists these entries in this order, and the selected index maps back into this
     * array.
     */
    private String[] reasons = new String[]{"房屋不存在","格式不正确","提交信息不符"}; //不通过原因
    private String reason_selector;//不通过原因最终选择
    private String reason_num;//不通过原因编号
    private String submitStatus;//提交审核结果
    /**
     * Only the dialog's submit button changes this value, so a pass or close decision returns an
     * empty result.
     */
    private String submitResult = ""; // 提交结果（空/不通过原因）
    private String card_type;

    private DrawableTransitionOptions mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    private RequestOptions mRequestOptions = new RequestOptions().centerCrop();

    @Override
    protected void initView() {
        super.initView();
        card_listId = getIntent().getStringExtra("listId");
        setTitleText("审核结果");

        fl_iv_right.setVisibility(View.INVISIBLE);
        // The presenter is created here, after the views are bound, and every submit path in
        // onViewClicked needs it.
        mPresenter = new CheckDetailPresenterImpl(this);
    }


    @OnClick({R.id.deny_button, R.id.pass_button, R.id.close_button, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deny_button:
                // For a rejection, nothing is sent at this point. The request starts only when the
                // dialog's submit button is pressed, so dismissing the dialog sends nothing.
                submitStatus = "no_pass";//不通过需要传递原因
                typePicker();
                break;
            case R.id.pass_button:
                submitStatus = "pass";//审核通过
                mPresenter.CheckDetailSubmit();
                break;
            case R.id.close_button:
                submitStatus = "close";
                mPresenter.CheckDetailSubmit();
                break;
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the reason picker each time it is called and resets the selection to the first
     * reason, so an earlier choice never carries over.
     */
    private void typePicker() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);//偏移量
        wv.setItems(Arrays.asList(reasons));
        wv.setSeletion(0);//索引
        // These defaults cover the case where the user submits without moving the wheel, because
        // onSelected has not fired yet.
        reason_selector = reasons[0];//索引第一个
        reason_num = "1";
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel's reported index is 2 higher than the array index because of the
                // offset set above. For example, selectedIndex 3 gives reasons[1] and reason_num
                // "2".
                reason_selector = reasons[selectedIndex - 2];//每次点击传送过来的都+2，需要过滤
                reason_num = (selectedIndex - 2 + 1) + "";
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("拒绝原因").setView(outerView)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //提交所选的不通过原因
                        submitResult = reason_selector;
                        // The activity finishes right after the request is started, without
                        // waiting for CheckDetailSuccess or CheckDetailError.
                        mPresenter.CheckDetailSubmit();
                        finish();
                    }
                }).show();
    }

    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();
    }

    /**
     * Holds whatever the last click set: "pass", "no_pass" or "close". It is null before any
     * decision button is pressed.
     */
    @Override
    public String getStatus() {
        return submitStatus;
    }

    @Override
    public String getListId() {
        return card_listId;
    }

    @Override
    public String getResult() {
        return submitResult;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_detail;
    }

    /**
     * Returns the stored account, the same value that getAccount returns.
     */
    @Override
    public String getDealMan() {
        return SharePreUtils.getUtils().getAccount();
    }

    /**
     * Both outcomes end the screen after the toast, so the user gets one attempt per visit.
     */
    @Override
    public void CheckDetailSuccess(BaseBean bean) {
       UIUtils.showToast(bean.getMessage());
        finish();
    }

    @Override
    public void CheckDetailError(String e) {
        UIUtils.showToast(e);
        finish();
    }
}
