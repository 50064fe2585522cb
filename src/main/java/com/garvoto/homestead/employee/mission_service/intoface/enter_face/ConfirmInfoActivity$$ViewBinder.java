/*
 * Connects the confirmation screen's views to the activity's fields and routes the close icon to
 * the activity's click handler. bind finds each id in source through the finder, casts it to the
 * field's type and stores it on target. unbind sets the same ten fields back to null. bind has to
 * run before the activity touches any of these fields, and after unbind they are null again.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.StepControlView;

public class ConfirmInfoActivity$$ViewBinder<T extends ConfirmInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view in this list must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_community, "field 'll_community'");
    target.ll_community = (LinearLayout) finder.castView(view, R.id.ll_community, "field 'll_community'");
    view = finder.findRequiredView(source, R.id.ll_owner_name, "field 'll_owner_name'");
    target.ll_owner_name = (LinearLayout) finder.castView(view, R.id.ll_owner_name, "field 'll_owner_name'");
    view = finder.findRequiredView(source, R.id.ll_owner_phone, "field 'll_owner_phone'");
    target.ll_owner_phone = (LinearLayout) finder.castView(view, R.id.ll_owner_phone, "field 'll_owner_phone'");
    view = finder.findRequiredView(source, R.id.ll_house_address, "field 'll_house_address'");
    target.ll_house_address = (LinearLayout) finder.castView(view, R.id.ll_house_address, "field 'll_house_address'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tv_community'");
    target.tv_community = (TextView) finder.castView(view, R.id.tv_community, "field 'tv_community'");
    view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'tv_owner_name'");
    target.tv_owner_name = (TextView) finder.castView(view, R.id.tv_owner_name, "field 'tv_owner_name'");
    view = finder.findRequiredView(source, R.id.tv_owner_phone, "field 'tv_owner_phone'");
    target.tv_owner_phone = (TextView) finder.castView(view, R.id.tv_owner_phone, "field 'tv_owner_phone'");
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'tv_house_address'");
    target.tv_house_address = (TextView) finder.castView(view, R.id.tv_house_address, "field 'tv_house_address'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.control_step, "field 'control_step'");
    target.control_step = (StepControlView) finder.castView(view, R.id.control_step, "field 'control_step'");
    // The close icon is looked up only to attach a listener and is never stored, so unbind has no
    // field to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listener attached to the close icon stays on that
    // view.
    target.ll_community = null;
    target.ll_owner_name = null;
    target.ll_owner_phone = null;
    target.ll_house_address = null;
    target.tv_community = null;
    target.tv_owner_name = null;
    target.tv_owner_phone = null;
    target.tv_house_address = null;
    target.scrollview = null;
    target.control_step = null;
  }
}
