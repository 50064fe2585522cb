/*
 * Binds HouseTreeSelectActivity's views for ButterKnife: the close view's clicks go to
 * onViewClicked through a debouncing listener, and the recycler_view and control_step fields are
 * looked up and cast when bound, then cleared when unbound.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.StepControlView;

public class HouseTreeSelectActivity$$ViewBinder<T extends HouseTreeSelectActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, which reports a missing id with the given description, so
     * all three ids must be present in the bound layout.
     */
    @Override @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"}) public void bind(
            ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.recycler_view = ((RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"),
                R.id.recycler_view, "field 'recycler_view'"));
        target.control_step = ((StepControlView) finder.castView(
                (View) finder.findRequiredView(source, R.id.control_step, "field 'control_step'"),
                R.id.control_step, "field 'control_step'"));
    }

    @Override public void unbind(T target) {
        // Only the two fields are cleared here; the click listener set on the close view is not
        // removed.
        target.recycler_view = null;
        target.control_step = null;
    }
}
