/*
 * Collects the community for a face entry, plus the owner's name and phone in owner-register mode,
 * and reports the choice back to the caller. initView reads the mode from the type extra, hides
 * the name and phone rows in temporary mode, sets up a spinner whose list starts with one blank
 * entry, and asks the presenter for communities. onRequestSuccess appends their names after that
 * blank. onItemSelected keeps selectCommunityIdx one behind the spinner position so that it
 * indexes communityBeanList. onNext validates the input, then either opens the house picker and
 * relays its result through onActivityResult, or returns the community id directly.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.CommunityBean;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;
import com.garvoto.homestead.employee.utils.PopupHelper;
import com.garvoto.homestead.employee.widget.StepControlView;

import java.util.ArrayList;
import java.util.List;

public class EnterInfoActivity extends QMBaseActivity<EnterFaceInfoPresenter>
        implements EnterFaceInfoView, StepControlView.IOnControlStep, AdapterView.OnItemSelectedListener {
    @Bind(R.id.ll_community)
    LinearLayout ll_community;
    @Bind(R.id.ll_owner_name)
    LinearLayout ll_owner_name;
    @Bind(R.id.ll_owner_phone)
    LinearLayout ll_owner_phone;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.control_step)
    StepControlView control_step;
    @Bind(R.id.community_select)
    Spinner community_select;
    @Bind(R.id.owner_name_input)
    EditText owner_name_input;
    @Bind(R.id.phone_input)
    EditText phone_input;

    /**
     * Passed to the house picker and matched in onActivityResult to tell its result apart from
     * others.
     */
    private static final int SELECT_HOUSE_REQ_CODE = 9601;
    public static final int TYPE_OWNER_REGISTER = 1;
    public static final int TYPE_TEMPORARY_INFO = 2;
    /**
     * Defaults to owner-register when the type extra is absent.
     */
    private int type = TYPE_OWNER_REGISTER;
    private List<CommunityBean> communityBeanList;
    /**
     * A value of -1 means the blank row or nothing has been chosen yet.
     */
    private int selectCommunityIdx = -1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_enter_infos;
    }

    /**
     * Display list for the spinner: index 0 is the blank placeholder and index i+1 holds the name
     * of communityBeanList element i.
     */
    private List<String> communityList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new EnterFaceInfoPresenterImpl(this);

        Intent options = getIntent();
        if (options != null) {
            type = options.getIntExtra("type", TYPE_OWNER_REGISTER);
        }

        // Only TYPE_TEMPORARY_INFO hides rows. In onNext, though, any type other than
        // TYPE_OWNER_REGISTER takes the temporary branch, so an unknown type shows the owner
        // fields but returns without reading them.
        switch (type) {
            case TYPE_TEMPORARY_INFO:
                ll_owner_name.setVisibility(View.GONE);
                ll_owner_phone.setVisibility(View.GONE);
                break;
        }

        control_step.setOnControlStep(this);
        // The placeholder makes spinner position 0 map to index -1, so a fresh screen counts as
        // having no community selected.
        communityList.add("");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_spinner_text, communityList);
        community_select.setOnItemSelectedListener(this);
        community_select.setAdapter(arrayAdapter);

        // The list arrives later through onRequestSuccess; until then the spinner holds only the
        // blank row.
        mPresenter.queryCommunityList(AppUtils.getUserToken());

        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupHelper.noticeContentScroll(scrollview, "↑ 向上滑动填写全部信息 ↑");
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);
        // 选房后，自动结束当前页面
        if (resultCode == RESULT_OK && reqeustCode == SELECT_HOUSE_REQ_CODE) {
            data.putExtra("type", TYPE_OWNER_REGISTER);
            setResult(RESULT_OK, data);
            onBackPressed();
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestSuccess(BaseBean bean, int reqCode) {
        if (reqCode == Constants.RequestCode_QueryCommunityList) {
            // Names are appended in list order after the placeholder. If the list is null or
            // empty, only the blank row remains, and onNext can never get past the community
            // check.
            communityBeanList = bean.getDataList(CommunityBean.class, "list");
            if (communityBeanList != null && communityBeanList.size() > 0) {
                for (CommunityBean communityBean : communityBeanList) {
                    communityList.add(communityBean.getName());
                }
                ((ArrayAdapter) community_select.getAdapter()).notifyDataSetChanged();
            }
        }
    }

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
        // Example: choosing spinner position 3 gives index 2, which selects communityBeanList
        // element 2; the blank row gives -1 and stops here.
        if (selectCommunityIdx < 0) {
            UIUtils.showToast("请选择人脸所属小区");
            return;
        }

        if (type == TYPE_OWNER_REGISTER) {
            String owner = owner_name_input.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so input made of spaces
            // passes; the phone check below works the same way.
            if (TextUtils.isEmpty(owner)) {
                UIUtils.showToast("请输入业主姓名");
                return;
            }

            String phone = phone_input.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UIUtils.showToast("请输入业主手机号");
                return;
            }
            CommunityBean community = communityBeanList.get(selectCommunityIdx);
            // The house picker's answer comes back through onActivityResult under
            // SELECT_HOUSE_REQ_CODE, and this screen finishes then, not now.
            HouseTreeSelectActivity.openIt(this,
                    community.getId(),
                    community.getName(), owner, phone, SELECT_HOUSE_REQ_CODE);
        } else {
            // The temporary branch returns a new intent carrying only the community id and the
            // type.
            Intent data = new Intent();
            data.putExtra("communityId", communityBeanList.get(selectCommunityIdx).getId());
            data.putExtra("type", TYPE_TEMPORARY_INFO);
            setResult(RESULT_OK, data);
            onBackPressed();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one removes the placeholder offset: position 0 becomes -1 and position n
        // becomes list index n-1.
        selectCommunityIdx = position - 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Writes only the type extra, which initView reads back and treats as owner-register when it
     * is missing.
     */
    public static void buildIntent(Intent intent, int type) {
        intent.putExtra("type", type);
    }

    public static void openIt(Context context, int type, int reqCode) {
        Intent intent = new Intent(context, EnterInfoActivity.class);
        buildIntent(intent, type);
        if (reqCode > 0 && context instanceof Activity) ((Activity) context).startActivityForResult(intent, reqCode);
        else context.startActivity(intent);
    }

    /**
     * The result goes to the fragment's own onActivityResult; unlike the Context overload, there
     * is no Activity check because a Fragment can always start for a result.
     */
    public static void openIt(Fragment fragment, int type, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), EnterInfoActivity.class);
        buildIntent(intent, type);
        if (reqCode > 0) fragment.startActivityForResult(intent, reqCode);
        else fragment.startActivity(intent);
    }
}
