package com.garvoto.homestead.employee.communitys.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nine-cell grid of a feed item; it lays out and reports taps as NineGridDetailView does.
 */
public class NineGridView extends NineGridDetailView {

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
