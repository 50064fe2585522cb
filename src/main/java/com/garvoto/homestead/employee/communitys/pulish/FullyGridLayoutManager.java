package com.garvoto.homestead.employee.communitys.pulish;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of the publish screens. RecyclerView's auto-measure lets a wrap_content grid take the
 * height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
