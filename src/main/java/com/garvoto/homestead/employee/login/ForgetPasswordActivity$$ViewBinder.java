/*
 * Binds the forgot-password screen's seven views into the activity's fields. Three of them, the
 * verification-code button, the reset button and the back icon, also get click listeners. All
 * three listeners call the one onViewClicked method, which tells them apart by view id. unbind
 * clears all seven fields.
 */
package com.garvoto.homestead.employee.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_verificationCode, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verificationCode, "field 'etVerificationCode'");
    // This view is both stored in a field and used as a click target, so the same view variable
    // gets the listener right after the cast.
    view = finder.findRequiredView(source, R.id.tvBtn_verificationCode, "field 'tvBtnVerificationCode' and method 'onViewClicked'");
    target.tvBtnVerificationCode = finder.castView(view, R.id.tvBtn_verificationCode, "field 'tvBtnVerificationCode'");
    // Each listener is a separate debouncing instance, but all of them forward the clicked view so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_passwordConfirm, "field 'etPasswordConfirm'");
    target.etPasswordConfirm = finder.castView(view, R.id.et_passwordConfirm, "field 'etPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.tvBtn_resetPwd, "field 'tvBtnResetPwd' and method 'onViewClicked'");
    target.tvBtnResetPwd = finder.castView(view, R.id.tvBtn_resetPwd, "field 'tvBtnResetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound last and, like the two buttons, routes through onViewClicked rather
    // than a handler of its own.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * All seven fields are cleared, including the three click targets, since each of them was also
   * stored in a field.
   */
  @Override
  public void unbind(T target) {
    target.etAccount = null;
    target.etVerificationCode = null;
    target.tvBtnVerificationCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.tvBtnResetPwd = null;
    target.ivBack = null;
  }
}
