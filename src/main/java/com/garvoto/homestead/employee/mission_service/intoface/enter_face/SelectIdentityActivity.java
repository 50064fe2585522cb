/*
 * Offers the three identity choices as separate buttons and takes each choice through its form,
 * the server and the camera, in either a new-entry mode or an update mode. A positive
 * updatingFaceId extra selects update mode, which hides the staff option and sends updateFace
 * after the owner or temporary form returns. In new-entry mode, staff go to the camera, owners
 * register through the form and the server before the camera, and temporary visitors pick a
 * community before the camera. hasDataChanged records a finished photo or update, so that leaving
 * reports RESULT_OK.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.mission_service.intoface.CameraVideoActivity;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;

public class SelectIdentityActivity extends QMBaseActivity<EnterFaceInfoPresenter> implements EnterFaceInfoView {

    /**
     * The three request codes differ so that onActivityResult can tell the community form, the
     * owner form and the camera apart.
     */
    public static final int SELECT_COMMUNITY_REQ_CODE = 9602;
    public static final int REGISTER_REQ_CODE = 9601;
    public static final int TAKE_PHOTO_REQ_CODE = 9603;

    /**
     * 0 means a new entry; the value is set from the launch intent.
     */
    private int faceId = 0;
    private boolean hasDataChanged = false;
    private boolean isUpdate = false;

    @Bind(R.id.ll_identity_stuff)
    LinearLayout ll_identity_stuff;
    private int targetIdentity;

    /**
     * These hold the owner form values from the registration result; communityId is read again
     * when the server's reply opens the camera.
     */
    private String phone;
    private String userName;
    private int houseId;
    private int communityId;
    private String communityName;
    private String houseAddress;

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_identity;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new EnterFaceInfoPresenterImpl(this);
        // Any value above 0 switches the screen to update mode.
        faceId = getIntent().getIntExtra("updatingFaceId", faceId);
        if (faceId > 0) {
            isUpdate = true;
            ll_identity_stuff.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, which leaves the screen open on the choice buttons.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_REQ_CODE:
                    // The screen stays open after a photo; the flag only decides the result
                    // reported when the user leaves.
                    hasDataChanged = true;
                    break;
                case REGISTER_REQ_CODE:
                    phone       = data.getStringExtra("phone");
                    userName    = data.getStringExtra("userName");
                    communityName = data.getStringExtra("communityName");
                    houseAddress  = data.getStringExtra("houseAddress");
                    communityId = data.getIntExtra("communityId", 0);
                    houseId     = data.getIntExtra("houseId", 0);
                    // Both calls answer in onRequestSuccess, where a registration opens the camera
                    // and an update closes the screen.
                    if (isUpdate) {
                        mPresenter.updateFace(AppUtils.getUserToken(), faceId, 2, communityId,
                                phone, userName, houseId);
                    } else {
                        mPresenter.submitOwnerRegister(AppUtils.getUserToken(), phone, userName, communityId, houseId);
                    }
                    break;
                case SELECT_COMMUNITY_REQ_CODE:
                    communityId = data.getIntExtra("communityId", 0);
                    if (isUpdate) {
                        // A temporary update carries only the community, with an empty name and
                        // phone and a house id of 0.
                        mPresenter.updateFace(AppUtils.getUserToken(), faceId, 3,
                                communityId, "", "" , 0);
                    } else {
                        CameraVideoActivity.openForTemporary(
                                this, data.getIntExtra("communityId", 0),
                                TAKE_PHOTO_REQ_CODE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The close icon and a finished update both leave through here, so the result they report
        // follows hasDataChanged.
        if (hasDataChanged)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_close, R.id.ll_identity_stuff, R.id.ll_identity_owner, R.id.ll_identity_temporary})
    public void onViewClicked(View view) {
        // Branches on the id of the clicked view; each choice records the chosen identity before
        // it opens its next screen.
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_identity_stuff:
                targetIdentity = Constants.IDENTITY_TYPE_STAFF;
                CameraVideoActivity.openForStaff(this, TAKE_PHOTO_REQ_CODE);
                break;
            case R.id.ll_identity_owner:
                targetIdentity = Constants.IDENTITY_TYPE_HOMEOWNER;
                EnterInfoActivity.openIt(this, EnterInfoActivity.TYPE_OWNER_REGISTER, REGISTER_REQ_CODE);
                break;
            case R.id.ll_identity_temporary:
                targetIdentity = Constants.IDENTITY_TYPE_TEMPORARY;
                EnterInfoActivity.openIt(this, EnterInfoActivity.TYPE_TEMPORARY_INFO, SELECT_COMMUNITY_REQ_CODE);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestSuccess(BaseBean backData, int flag) {
        switch (flag) {
            case Constants.RequestCode_OwnerRegister:
                // The registration reply carries the new account and estate ids, which are used
                // together with the community id kept from the owner form.
                JsonObject data = backData.getData().getAsJsonObject();
                int accountId = data.get("account_id").getAsInt();
                int estateId  = data.get("estate_id").getAsInt();
                CameraVideoActivity.openForHomeowner(this, communityId, estateId, accountId, TAKE_PHOTO_REQ_CODE);
                break;
            case Constants.RequestCode_UpdateFace:
                // Setting the flag before leaving makes onBackPressed report RESULT_OK.
                hasDataChanged  = true;
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestError(BaseBean backData, int flag) {

    }

    @Override
    public void onRequestError(String errorData, int flag) {

    }

    /**
     * A value of 0 or below leaves the screen in new-entry mode.
     */
    public static void buildIntent(Intent intent, int updatingFaceId) {
        intent.putExtra("updatingFaceId", updatingFaceId);
    }

    /**
     * The screen starts for a result only when the request code is positive and the context is an
     * activity; otherwise no result is returned.
     */
    public static void openIt(Context context, int updatingFaceId, int requestCode) {
        Intent intent = new Intent(context, SelectIdentityActivity.class);
        buildIntent(intent, updatingFaceId);
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else
            context.startActivity(intent);
    }

    /**
     * Works like the context version, but the result is delivered to the fragment.
     */
    public static void openIt(Fragment fragment, int updatingFaceId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectIdentityActivity.class);
        buildIntent(intent, updatingFaceId);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

}
