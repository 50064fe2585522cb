/*
 * Binds FragmentUnallotted's card list and empty-state image by their resource ids into the
 * fragment's fields; findRequiredView makes the bind fail if either view is absent, and unbind
 * sets both fields back to null.
 */
package com.garvoto.homestead.employee.mission;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.TurnCardListView;

public class FragmentUnallotted$$ViewBinder<T extends com.garvoto.homestead.employee.mission.FragmentUnallotted> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.card_list, "field 'cardList'");
    view = finder.findRequiredView(source, R.id.iv_bg_no_content, "field 'iv_bg_no_content'");
    target.iv_bg_no_content = finder.castView(view, R.id.iv_bg_no_content, "field 'iv_bg_no_content'");
  }

  @Override
  public void unbind(T target) {
    target.cardList = null;
    target.iv_bg_no_content = null;
  }
}
