/*
 * ButterKnife binder for FragmentOpenDoor: bind looks up three views by resource id in the source
 * and casts them into the fragment's fields, and unbind sets those fields back to null.
 */
package com.garvoto.homestead.employee.open_door;

import android.view.View;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

public class FragmentOpenDoor$$ViewBinder<T extends FragmentOpenDoor> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.open_door_refreshLayout, "field 'open_door_refreshLayout'");
    target.open_door_refreshLayout = finder.castView(view, R.id.open_door_refreshLayout, "field 'open_door_refreshLayout'");
    view = finder.findRequiredView(source, R.id.open_door_RecyclerView, "field 'open_door_RecyclerView'");
    target.open_door_RecyclerView = finder.castView(view, R.id.open_door_RecyclerView, "field 'open_door_RecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title_show, "field 'tv_title_show'");
    target.tv_title_show = finder.castView(view, R.id.tv_title_show, "field 'tv_title_show'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to views of a layout that is being
    // discarded.
    target.open_door_refreshLayout = null;
    target.open_door_RecyclerView = null;
    target.tv_title_show = null;
  }
}
