/*
 * Connects the fragment's card list and empty-state image to their views by id. findRequiredView
 * fails with the quoted field name if either id is absent from the source. unbind clears both
 * fields so the fragment stops holding the views after teardown.
 */
package com.garvoto.homestead.employee.mission;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.TurnCardListView;

public class FragmentAllotted$$ViewBinder<T extends FragmentAllotted> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cardList = (TurnCardListView) finder.castView((View) finder.findRequiredView(source, R.id.card_list, "field 'cardList'"), R.id.card_list, "field 'cardList'");
        target.iv_bg_no_content = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg_no_content, "field 'iv_bg_no_content'"), R.id.iv_bg_no_content, "field 'iv_bg_no_content'");
    }

    @Override
    public void unbind(T target) {
        target.cardList = null;
        target.iv_bg_no_content = null;
    }
}
