/*
 * Binds OwnerRegisterActivity's views for ButterKnife. It assigns the account, verification code
 * and owner name inputs, and it assigns the verification code, submit and back buttons, sending
 * clicks on those three buttons to onViewClicked through debouncing listeners. unbind clears all
 * six fields.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class OwnerRegisterActivity$$ViewBinder<T extends OwnerRegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"}) public void bind(
            ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports a missing id with the description string, so every id bound
        // here must be in the layout.
        target.etAccount = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"),
                R.id.et_account, "field 'etAccount'"));
        target.etVerificationCode = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_verificationCode,
                        "field 'etVerificationCode'"), R.id.et_verificationCode,
                "field 'etVerificationCode'"));
        // One lookup serves both the field and its click listener, and the local view variable is
        // reused for the next two buttons.
        View view = finder.findRequiredView(source, R.id.tvBtn_verificationCode,
                "field 'tvBtnVerificationCode' and method 'onViewClicked'");
        target.tvBtnVerificationCode = ((Button) finder.castView(view,
                R.id.tvBtn_verificationCode, "field 'tvBtnVerificationCode'"));
        // DebouncingOnClickListener filters repeated rapid taps, which keeps one burst of taps
        // from sending several verification code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_nick_name = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_nick_name, "field 'et_nick_name'"),
                R.id.et_nick_name, "field 'et_nick_name'"));
        // This button triggers toSubmit in the activity, not a password reset, even though its id
        // and field name suggest one.
        view = finder.findRequiredView(source, R.id.tvBtn_resetPwd,
                "field 'tvBtnResetPwd' and method 'onViewClicked'");
        target.tvBtnResetPwd = ((Button) finder.castView(view,
                R.id.tvBtn_resetPwd, "field 'tvBtnResetPwd'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back,
                "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ((ImageView) finder.castView(view, R.id.iv_back,
                "field 'ivBack'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the three click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.etAccount = null;
        target.etVerificationCode = null;
        target.tvBtnVerificationCode = null;
        target.et_nick_name = null;
        target.tvBtnResetPwd = null;
        target.ivBack = null;
    }
}
