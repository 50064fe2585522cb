/*
 * Shows the community, owner name, phone and house address that a caller passed in as read-only
 * text, and lets the user confirm or back out. openIt writes the values into intent extras, and
 * initView reads them back under the same keys and fills the text views. The step control's
 * confirm button returns the launching intent as an OK result. When the presenter reports an
 * owner-register response, the activity instead returns the account and estate ids from that
 * response along with the community id.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;
import com.garvoto.homestead.employee.utils.PopupHelper;
import com.garvoto.homestead.employee.widget.StepControlView;

public class ConfirmInfoActivity extends QMBaseActivity<EnterFaceInfoPresenter>
        implements EnterFaceInfoView, StepControlView.IOnControlStep {
    @Bind(R.id.ll_community)
    LinearLayout ll_community;
    @Bind(R.id.ll_owner_name)
    LinearLayout ll_owner_name;
    @Bind(R.id.ll_owner_phone)
    LinearLayout ll_owner_phone;
    @Bind(R.id.ll_house_address)
    LinearLayout ll_house_address;
    @Bind(R.id.tv_community)
    TextView tv_community;
    @Bind(R.id.tv_owner_name)
    TextView tv_owner_name;
    @Bind(R.id.tv_owner_phone)
    TextView tv_owner_phone;
    @Bind(R.id.tv_house_address)
    TextView tv_house_address;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.control_step)
    StepControlView control_step;

    /**
     * These hold only what initView reads from the intent; houseId is read but not used anywhere
     * else here.
     */
    private String communityName;
    private String userName;
    private String phone;
    private int communityId;
    private int houseId;
    private String houseAddress;

    @Override
    public int setLayoutId() {
        return R.layout.activity_comfirm_info;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new EnterFaceInfoPresenterImpl(this);

        Intent options = getIntent();
        if (options != null) {
            phone = options.getStringExtra("phone");
            userName = options.getStringExtra("userName");
            communityName = options.getStringExtra("communityName");
            houseAddress = options.getStringExtra("houseAddress");
            // The default passed is the field itself, which is still 0 at this point, so a missing
            // extra leaves communityId (and houseId below) at 0.
            communityId = options.getIntExtra("communityId", communityId);
            houseId = options.getIntExtra("houseId", houseId);
        }

        // Relabels the step control's next button as a confirm action; onNext below handles the
        // press.
        control_step.setNextText("确认");
        control_step.setOnControlStep(this);

        tv_community.setText(communityName);
        tv_owner_name.setText(userName);
        tv_owner_phone.setText(phone);
        tv_house_address.setText(houseAddress);

        // The scroll hint runs 100 ms later from the view's message queue instead of during
        // initView itself.
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupHelper.noticeContentScroll(scrollview, "↑ 向上滑动查看全部信息 ↑");
            }
        }, 100);
    }

    @Override
    public void onRequestSuccess(BaseBean bean, int reqCode) {
        // Only owner-register responses are handled; any other request code is ignored.
        if (reqCode == Constants.RequestCode_OwnerRegister) {
            // The data has to be a JSON object holding integer account_id and estate_id; if either
            // key is missing, get returns null and the getAsInt call throws.
            JsonObject ret = bean.getData().getAsJsonObject();

            Intent data = new Intent();
            data.putExtra("account_id", ret.get("account_id").getAsInt());
            data.putExtra("estate_id", ret.get("estate_id").getAsInt());
            data.putExtra("communityId", communityId);
            setResult(RESULT_OK, data);

            onBackPressed();
        }
    }

    /**
     * Errors that arrive as a bean are ignored here; only string errors show a toast.
     */
    @Override
    public void onRequestError(BaseBean baseBean, int reqCode) {

    }

    @Override
    public void onRequestError(String msg, int reqCode) {
        UIUtils.showToast(msg);
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onNext() {
        // Hands back the launching intent unchanged, so the caller gets exactly the extras it gave
        // openIt.
        setResult(RESULT_OK, getIntent());
        onBackPressed();
    }

    /**
     * Closing sets no result, so a caller that used startActivityForResult sees RESULT_CANCELED.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    /**
     * The result path needs reqCode > 0 and an Activity context. For example, reqCode 0, or any
     * context that is not an Activity, falls back to startActivity and no result comes back.
     */
    public static void openIt(Context context, String phone, String ownerName, String communityName, int communityId, int houseId, String houseAddress, int reqCode) {
        Intent intent = new Intent(context, ConfirmInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userName", ownerName);
        intent.putExtra("communityName", communityName);
        intent.putExtra("communityId", communityId);
        intent.putExtra("houseId", houseId);
        intent.putExtra("houseAddress", houseAddress);

        if (reqCode > 0 && context instanceof Activity) ((Activity) context).startActivityForResult(intent, reqCode);
        else context.startActivity(intent);
    }
}
