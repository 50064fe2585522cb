/*
 * Binds the registration screen's four text fields and agreement checkbox into the activity's
 * fields, and sends clicks on the register button to the activity's click handler. bind must run
 * before the activity reads any of these fields, and unbind sets the same five fields back to
 * null.
 */
package com.garvoto.homestead.employee.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class FakeRegisterActivity$$ViewBinder<T extends FakeRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_community, "field 'et_community'");
    target.et_community = finder.castView(view, R.id.et_community, "field 'et_community'");
    view = finder.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cbAgreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tvBtn_register, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one fast double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The register button is not stored in a field, so only the five bound fields need clearing
   * here.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_account = null;
    target.et_password = null;
    target.et_community = null;
    target.cbAgreement = null;
  }
}
