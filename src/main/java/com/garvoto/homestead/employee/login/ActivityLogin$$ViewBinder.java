/*
 * Binds ActivityLogin's annotated views. bind looks up each required view by id in the source and
 * casts it into the matching target field. The forget-password, login and register views also get
 * a debouncing click listener that forwards to onViewClicked. unbind clears the six fields that
 * bind set.
 */
package com.garvoto.homestead.employee.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

/**
 * 自动生成 勿动
 */
public class ActivityLogin$$ViewBinder<T extends com.garvoto.homestead.employee.login.ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, since each view is needed only until it is stored and
    // given its listener.
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tvBtn_forget_password, "field 'tvBtn_forget_password' and method 'onViewClicked'");
    target.tvBtn_forget_password = finder.castView(view, R.id.tvBtn_forget_password, "field 'tvBtn_forget_password'");
    // The debouncing listener keeps rapid repeat taps from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBtn_login, "field 'tvBtnLogin' and method 'onViewClicked'");
    target.tvBtnLogin = finder.castView(view, R.id.tvBtn_login, "field 'tvBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBtn_register, "field 'tvBtn_register' and method 'onViewClicked'");
    target.tvBtn_register = finder.castView(view, R.id.tvBtn_register, "field 'tvBtn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; ActivityLogin reads its checked state when the login button
    // is pressed.
    view = finder.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cbAgreement, "field 'cbAgreement'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references, but the click listeners set in bind
    // stay on the views.
    target.etAccount = null;
    target.etPassword = null;
    target.tvBtn_forget_password = null;
    target.tvBtnLogin = null;
    target.tvBtn_register = null;
    target.cbAgreement = null;
  }
}
