/*
 * Connects the entry screen's views to the activity's fields and routes the close icon to the
 * activity's click handler. bind finds each id in source, casts it and stores it on target. unbind
 * nulls the same eight fields. The activity can use its fields only after bind, and they are null
 * after unbind.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.StepControlView;

public class EnterInfoActivity$$ViewBinder<T extends EnterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_community, "field 'll_community'");
    target.ll_community = (LinearLayout) finder.castView(view, R.id.ll_community, "field 'll_community'");
    view = finder.findRequiredView(source, R.id.ll_owner_name, "field 'll_owner_name'");
    target.ll_owner_name = (LinearLayout) finder.castView(view, R.id.ll_owner_name, "field 'll_owner_name'");
    view = finder.findRequiredView(source, R.id.ll_owner_phone, "field 'll_owner_phone'");
    target.ll_owner_phone = (LinearLayout) finder.castView(view, R.id.ll_owner_phone, "field 'll_owner_phone'");
    // The cast must match the layout's widget type: the community picker has to be a Spinner and
    // the two inputs EditTexts.
    view = finder.findRequiredView(source, R.id.community_select, "field 'community_select'");
    target.community_select = (Spinner) finder.castView(view, R.id.community_select, "field 'community_select'");
    view = finder.findRequiredView(source, R.id.owner_name_input, "field 'owner_name_input'");
    target.owner_name_input = (EditText) finder.castView(view, R.id.owner_name_input, "field 'owner_name_input'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phone_input'");
    target.phone_input = (EditText) finder.castView(view, R.id.phone_input, "field 'phone_input'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.control_step, "field 'control_step'");
    target.control_step = (StepControlView) finder.castView(view, R.id.control_step, "field 'control_step'");
    // The close icon gets only a debounced listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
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
    // The close icon's listener is not removed; only the field references are dropped.
    target.ll_community = null;
    target.ll_owner_name = null;
    target.ll_owner_phone = null;
    target.community_select = null;
    target.owner_name_input = null;
    target.phone_input = null;
    target.scrollview = null;
    target.control_step = null;
  }
}
