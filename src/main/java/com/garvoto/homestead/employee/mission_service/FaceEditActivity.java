/*
 * Lets the user edit one stored face record. Depending on the identity type passed in, it changes
 * a temporary face's expiry date and enabled status, or opens the identity picker for a staff
 * face. openIt puts the record into the intent as JSON, and initView parses it back and lays out
 * the rows. Each tap sends a request through the presenter, and the requested value is written
 * into the record only when requestSuccess confirms it. On back, the record and an
 * identity-changed flag go back to the caller as the result.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.GsonUtil;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.BeanFaceManage;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectIdentityActivity;
import com.garvoto.homestead.employee.mission_service.presenter.FaceManagePresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceManageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class FaceEditActivity
        extends QMBaseActivity<FaceManagePresenterImpl>
        implements FaceManageView {

    /**
     * Working copy of the record, updated only after a successful request and sent back as JSON in
     * onBackPressed.
     */
    private BeanFaceManage.ListBean bean;

    public static final int CHANGE_IDENTITY_REQ_CODE = 9600;

    /**
     * Set when the identity picker returns RESULT_OK and never reset, so it stays true for the
     * rest of this screen.
     */
    private boolean identityChanged = false;

    @Bind(R.id.ll_face_date)
    LinearLayout ll_face_date;
    @Bind(R.id.ll_face_identity)
    LinearLayout ll_face_identity;
    @Bind(R.id.ll_enable_sel)
    LinearLayout ll_enable_sel;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_face_enable)
    TextView tv_face_enable;

    // 1 = employee, 2 = owner, 3 = temporary
    private int type = 1;

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new FaceManagePresenterImpl(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Keeps the current type when the extra is missing.
            type = intent.getIntExtra("type", type);
            bean = GsonUtil.jsonToBean(intent.getStringExtra("bean"), BeanFaceManage.ListBean.class);
        }

        // Only temporary faces show the date and enable rows, and only staff faces show the
        // identity row. A type that matches no case keeps the layout's own visibility and title.
        switch (type) {
            case Constants.IDENTITY_TYPE_STAFF:
                ll_face_date.setVisibility(View.GONE);
                ll_enable_sel.setVisibility(View.GONE);
                ll_face_identity.setVisibility(View.VISIBLE);
                setTitleText("修改员工人脸");
                break;
            case Constants.IDENTITY_TYPE_HOMEOWNER:
                ll_face_date.setVisibility(View.GONE);
                ll_enable_sel.setVisibility(View.GONE);
                ll_face_identity.setVisibility(View.GONE);
                setTitleText("修改业主人脸");
                break;
            case Constants.IDENTITY_TYPE_TEMPORARY:
                ll_face_date.setVisibility(View.VISIBLE);
                ll_enable_sel.setVisibility(View.VISIBLE);
                ll_face_identity.setVisibility(View.GONE);
                setTitleText("修改临时人脸");
                break;
        }

        // The selected state marks a disabled face: status 1 leaves it unselected, and any other
        // value selects it.
        tv_face_enable.setSelected(bean.getStatus() != 1);

        // A null expiry is shown as permanent. Otherwise the stored string is parsed with one
        // pattern and shown with another, and a parse failure also falls back to the permanent
        // label.
        if (bean.getExpire_time() == null) {
            tv_date.setText("永久");
        } else {
            String date = bean.getExpire_time().toString();
            try {
                Date d  = Constants.format.parse(date);
                tv_date.setText(Constants.date_format.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
                tv_date.setText("永久");
            }
        }
    }

    /**
     * Values sent with the last pending request, kept so requestSuccess can apply them once the
     * server accepts them.
     */
    private String requestingDate;
    private int requestingStatus;

    @Override
    public void onTitleGoBackImgClick(View v) {
        onBackPressed();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_face_edit;
    }

    @Override
    public void requestSuccess(BaseBean bean, int request) {
        switch (request) {
            // expire date saved
            case Constants.RequestCode_SetFaceExpireDate:
                // Shows the date chosen in the picker, parsed again from the exact string that was
                // sent, and then stores that same string in the record.
                try {
                    Date d  = Constants.format.parse(requestingDate);
                    tv_date.setText(Constants.date_format.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                    tv_date.setText("永久");
                }
                this.bean.setExpire_time(requestingDate);
                break;
            // status saved
            case Constants.RequestCode_UpdateStatus:
                // Example: the status was 1, so 2 was requested. On success the toggle becomes
                // selected and the record holds 2.
                tv_face_enable.setSelected(requestingStatus != 1);
                this.bean.setStatus(requestingStatus);
                break;
        }
    }

    @Override
    public void requestError(BaseBean bean, int request) {

    }

    @Override
    public void requestError(String msg, int request) {
        UIUtils.showToast(msg);
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getFaceId() {
        return null;
    }

    @Override
    public void initFaceSuccess(BeanFaceManage result) {

    }

    @Override
    public void deleteFaceSuccess() {

    }

    @Override
    public void initFaceError(String msg) {

    }

    @OnClick({R.id.ll_face_date, R.id.ll_face_identity, R.id.tv_face_enable})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_face_date:
                // The picker starts on today, and its type flags show only the year, month and day
                // columns.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is formatted with the request pattern and remembered before
                        // sending, so requestSuccess can display it.
                        requestingDate = Constants.format.format(date);
                        mPresenter.setFaceExpireDate(AppUtils.getUserToken(),
                                bean.getId(), requestingDate);
                    }
                }).setDate(calendar).setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
            case R.id.ll_face_identity:
                // The outcome comes back in onActivityResult under CHANGE_IDENTITY_REQ_CODE.
                SelectIdentityActivity.openIt(this, bean.getId(), CHANGE_IDENTITY_REQ_CODE);
                break;
            case R.id.tv_face_enable: {
                // Toggles between 1 and 2: status 1 requests 2, and any other status requests 1.
                // The record itself changes only in requestSuccess.
                requestingStatus = bean.getStatus() == 1 ? 2 : 1;
                mPresenter.updateStatus(AppUtils.getUserToken(), bean.getId(), requestingStatus);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves identityChanged as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_IDENTITY_REQ_CODE:
                    identityChanged = true;
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK, so the caller receives the record and the flag even when
        // nothing was edited.
        Intent data = new Intent();
        data.putExtra("bean", GsonUtil.beanToJson(bean));
        data.putExtra("identityChanged", identityChanged);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    public static void openIt(Context context, int type, BeanFaceManage.ListBean bean, int requestCode) {
        Intent intent = new Intent(context, FaceEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", GsonUtil.beanToJson(bean));
        // With a positive request code and an Activity context, the caller gets the result set in
        // onBackPressed. Otherwise the screen starts normally and no result is delivered.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
