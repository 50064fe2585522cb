/*
 * Walks the user through choosing who a face record is for, and reuses one list for up to three
 * steps: identity, community, then house. newState records the step, and onInit rebuilds the title
 * and the list for it; the community and house data arrive later in onRequestSuccess, told apart
 * by request flag. Staff go straight to the camera, and temporary visitors go to the camera once
 * they pick a community. Homeowners pick a house from a tree that loads its children on demand,
 * then register before the camera opens. A camera result of OK closes the screen with RESULT_OK,
 * and the title back button steps back one state or, from the first state, cancels.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.CommunityAdapter;
import com.garvoto.homestead.employee.adapter.HouseTreeAdapterOld;
import com.garvoto.homestead.employee.adapter.SingleTextAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.CommunityBean;
import com.garvoto.homestead.employee.bean.HouseTreeBean;
import com.garvoto.homestead.employee.mission_service.intoface.CameraVideoActivity;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;

import java.util.Arrays;
import java.util.List;

public class SelectEnterFaceIdentityActivity
        extends QMBaseActivity<EnterFaceInfoPresenter> implements EnterFaceInfoView, HouseTreeAdapterOld.ITreeItemListener {
    /**
     * The identity codes are 1 to 3 and are kept in ascending order in identityId, with each label
     * at the same position in identityText.
     */
    public static final int IDENTITY_TYPE_STAFF = 1;
    public static final String IDENTITY_TEXT_STAFF = "员工";
    public static final int IDENTITY_TYPE_HOMEOWNER = 2;
    public static final String IDENTITY_TEXT_HOMEOWNER = "业主";
    public static final int IDENTITY_TYPE_TEMPORARY = 3;
    public static final String IDENTITY_TEXT_TEMPORARY = "临时";
    /**
     * The step values run from 0 with no gaps, so going back one step is curState - 1 and going
     * forward is curState + 1.
     */
    public static final int STATE_SELECT_IDENTITY = 0;
    public static final int STATE_SELECT_COMMUNITY = 1;
    public static final int STATE_SELECT_HOUSE = 2;

    /**
     * The two request codes differ so that onActivityResult can tell the registration result from
     * the camera result.
     */
    public static final int REGISTER_REQ_CODE = 9601;
    public static final int TAKE_PHOTO_REQ_CODE = 9602;


    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    private String[] identityText = {IDENTITY_TEXT_STAFF, IDENTITY_TEXT_HOMEOWNER, IDENTITY_TEXT_TEMPORARY};
    private int[] identityId = {IDENTITY_TYPE_STAFF, IDENTITY_TYPE_HOMEOWNER, IDENTITY_TYPE_TEMPORARY};
    /**
     * A value of -1 means no identity has been chosen yet; the community and house steps need one
     * of the codes from identityId.
     */
    private int selectedIdentity = -1;
    private CommunityBean selectedCommunity;
    private SingleTextAdapter identitySelectAdapter;
    private CommunityAdapter communityAdapter;
    private HouseTreeAdapterOld houseTreeAdapter;
    /**
     * Change the current step only through newState, so that the list and the title are rebuilt to
     * match it.
     */
    private int curState = STATE_SELECT_IDENTITY;

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_enter_face_identity;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new EnterFaceInfoPresenterImpl(this);
        newState(STATE_SELECT_IDENTITY);
    }

    /**
     * Runs on every step change: it resets the layout manager and hides the right title button,
     * which onSelectHouse shows again only once a house is picked.
     */
    private void onInit() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        getFl_tv_right().setVisibility(View.INVISIBLE);
        switch (curState) {
            case STATE_SELECT_IDENTITY:
                onInitSelectIndentity();
                break;
            case STATE_SELECT_COMMUNITY:
                onInitSelectCommunity();
                break;
            case STATE_SELECT_HOUSE:
                onInitSelectHouse();
                break;
        }
    }

    /**
     * Dropping the other steps' adapters lets the null checks in later callbacks see that those
     * steps are over.
     */
    private void onInitSelectIndentity() {
        communityAdapter = null;
        houseTreeAdapter = null;
        identitySelectAdapter = new SingleTextAdapter(Arrays.asList(identityText), this);
        recycler_view.setAdapter(identitySelectAdapter);
        identitySelectAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes identityId, which lines up with the labels given to the
                // adapter.
                selectedIdentity = identityId[position];
                switch (selectedIdentity) {
                    case IDENTITY_TYPE_STAFF:
                        CameraVideoActivity.openForStaff(SelectEnterFaceIdentityActivity.this, TAKE_PHOTO_REQ_CODE);
                        break;
                    case IDENTITY_TYPE_HOMEOWNER:
                    case IDENTITY_TYPE_TEMPORARY:
                        // Homeowner and temporary both continue to community selection, also when
                        // a row is tapped again before the community list replaces these rows.
                        newState(STATE_SELECT_COMMUNITY);
                        break;
                }
            }
        });
        setTitleText("选择身份");
    }

    private void onInitSelectCommunity() {
        identitySelectAdapter = null;
        houseTreeAdapter = null;
        // binarySearch works here because identityId is sorted; for example, selectedIdentity 2
        // gives index 1, which is the second label.
        int identityTypeIndex = Arrays.binarySearch(identityId, selectedIdentity);
        setTitleText(identityText[identityTypeIndex] + " - " + "选择社区");
        // The list keeps the previous step's rows until the community reply reaches
        // onRequestSuccess and installs the new adapter.
        mPresenter.queryCommunityList(AppUtils.getUserToken());
    }

    private void onInitSelectHouse() {
        // houseTreeAdapter is left untouched here; it is already null when coming from the
        // community step, so the first tree reply creates it.
        communityAdapter = null;
        identitySelectAdapter = null;
        int identityTypeIndex = Arrays.binarySearch(identityId, selectedIdentity);
        setTitleText(identityText[identityTypeIndex] + " - " + "选择房产");
        // Parent id 0 asks for the top level of the chosen community's tree; onLoadChild fetches
        // the children later.
        mPresenter.queryHouseTree(AppUtils.getUserToken(), selectedCommunity.getId(), 0);
    }

    /**
     * onCancel and onSuccess both leave through onBackPressed after setting the result that the
     * caller receives.
     */
    private void onCancel() {
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    private void onSuccess() {
        setResult(RESULT_OK);
        onBackPressed();
    }

    private void newState(int state) {
        curState = state;
        onInit();
    }

    @Override
    public void onTitleGoBackImgClick(View view) {
        // From the house step this returns to the community step, which queries the community list
        // again; from the first step it cancels the screen. The view argument is not used, so the
        // error handlers pass null.
        if (curState > STATE_SELECT_IDENTITY) {
            newState(curState - 1);
        } else {
            onCancel();
        }
    }

    @Override
    public void onTitleRightTextClick(TextView view) {
        // The button only appears after onSelectHouse shows it, so selectedCommunity and
        // houseTreeAdapter are both set by the time this runs.
        OwnerRegisterActivity.openIt(this, selectedCommunity.getId(), houseTreeAdapter.getSelectHouseId(), REGISTER_REQ_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REGISTER_REQ_CODE:
                if (resultCode == RESULT_OK) {
                    // The registration screen returns the new account and estate ids; a missing
                    // extra reads as 0.
                    int accountId = data.getIntExtra("account_id", 0);
                    int estateId  = data.getIntExtra("estate_id", 0);
                    CameraVideoActivity.openForHomeowner(this, selectedCommunity.getId(), estateId, accountId, TAKE_PHOTO_REQ_CODE);
                }
                break;
            case TAKE_PHOTO_REQ_CODE:
                // A cancelled camera leaves the user on the current step, free to try again.
                if (resultCode == RESULT_OK) {
                    onSuccess();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(BaseBean backData, int flag) {
        switch (flag) {
            case Constants.RequestCode_QueryCommunityList:
                // Community rows are read from the list field of the reply, while the house tree
                // rows below are read without a key.
                List<CommunityBean> communityBeans = backData.getDataList(CommunityBean.class, "list");
                communityAdapter = new CommunityAdapter(communityBeans, this);
                recycler_view.setAdapter(communityAdapter);
                communityAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter field is cleared when the user leaves this step, so a late
                        // tap on the old rows does nothing.
                        if (communityAdapter != null) {
                            selectedCommunity = communityAdapter.getItem(position);
                            // Homeowners go on to the house step; temporary is the only other
                            // identity that reaches this list, and it goes to the camera with just
                            // the community.
                            if (selectedIdentity == IDENTITY_TYPE_HOMEOWNER) {
                                newState(curState + 1);
                            } else {
                                CameraVideoActivity.openForTemporary(
                                        SelectEnterFaceIdentityActivity.this,
                                        selectedCommunity.getId(), TAKE_PHOTO_REQ_CODE);
                            }
                        }
                    }
                });
                break;
            case Constants.RequestCode_QueryHouseTree:
                List<HouseTreeBean> houseTreeBeans = backData.getDataList(HouseTreeBean.class);
                // A null adapter means this is the top-level reply for a newly entered house step;
                // later replies answer onLoadChild requests and are handed to the existing tree.
                if (houseTreeAdapter == null) {
                    houseTreeAdapter = new HouseTreeAdapterOld(houseTreeBeans, this);
                    houseTreeAdapter.setTreeItemListener(this);
                    recycler_view.setAdapter(houseTreeAdapter);
                } else {
                    houseTreeAdapter.onRequestFinish(houseTreeBeans);
                }
                break;
        }
    }

    @Override
    public void onRequestError(BaseBean backData, int flag) {
        switch (flag) {
            case Constants.RequestCode_QueryCommunityList:
                UIUtils.showToast(backData.getMessage());
                // Going back from the community step returns the user to identity selection.
                onTitleGoBackImgClick(null);
                break;
            case Constants.RequestCode_QueryHouseTree:
                UIUtils.showToast(backData.getMessage());
                if (houseTreeAdapter == null) {
                    // 如果是第一次发送该请求, 便返回上一步
                    onTitleGoBackImgClick(null);
                }
                break;
        }
    }

    @Override
    public void onRequestError(String errorData, int flag) {
        // A network failure is shown and handled as a refused reply is above.
        UIUtils.showToast(errorData);
        if (flag == Constants.RequestCode_QueryCommunityList || (flag == Constants.RequestCode_QueryHouseTree && houseTreeAdapter == null)) {
            onTitleGoBackImgClick(null);
        }
    }

    @Override
    public void onLoadChild(int parentId) {
        // Loads requested after the tree adapter was dropped, on leaving the house step, are
        // ignored.
        if (houseTreeAdapter != null) {
            mPresenter.queryHouseTree(AppUtils.getUserToken(), selectedCommunity.getId(), parentId);
        }
    }

    @Override
    public void onSelectHouse(HouseTreeBean houseTreeBean) {
        if (houseTreeAdapter != null) {
            // Resolves the picked node's path into tree nodes; the toast joins the community name
            // and each level's name with no separator, so community X with levels B1 and 201 shows
            // XB1201.
            List<HouseTreeBean> path = houseTreeAdapter.getByPath(houseTreeBean.buildPath());
            StringBuilder builder = new StringBuilder("选中了 : ");
            builder.append(selectedCommunity.getName());
            for (HouseTreeBean treeBean : path) {
                builder.append(treeBean.getName());
            }
            Toast.makeText(this, builder.toString(), Toast.LENGTH_LONG).show();
            // Showing the confirm button enables onTitleRightTextClick, which starts registration
            // for this house.
            showRightText("确定");
        }
    }

    @Override
    public void onUnSelectHouse() {
        // Hiding the button again stops registration from starting without a selected house.
        getFl_tv_right().setVisibility(View.INVISIBLE);
    }

    /**
     * A request code above 0 from an activity starts the screen for a result, so the caller later
     * receives RESULT_OK or RESULT_CANCELED; otherwise no result comes back.
     */
    public static void openIt(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectEnterFaceIdentityActivity.class);
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Works like the context version, but the result is delivered to the fragment.
     */
    public static void openIt(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectEnterFaceIdentityActivity.class);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }
}
