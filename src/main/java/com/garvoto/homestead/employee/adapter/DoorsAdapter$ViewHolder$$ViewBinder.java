/*
 * Binds the three views of a DoorsAdapter row to the holder's fields through ButterKnife. bind
 * finds each view id in the source and casts it to the field's type, and unbind clears the same
 * three fields. Each id is looked up with findRequiredView, so a row layout missing any of them
 * fails at bind time.
 */
package com.garvoto.homestead.employee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

public class DoorsAdapter$ViewHolder$$ViewBinder<T extends DoorsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tv_door_name'");
    target.tv_door_name = finder.castView(view, R.id.tv_door_name, "field 'tv_door_name'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.ll_door_item, "field 'll_door_item'");
    target.ll_door_item = finder.castView(view, R.id.ll_door_item, "field 'll_door_item'");
  }

  @Override public void unbind(T target) {
    target.tv_door_name = null;
    target.iv_image = null;
    target.ll_door_item = null;
  }
}
