package com.garvoto.homestead.employee.widget.CircleTimer;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a vertical list: itemSpace below every item, sideSpace left and right, and
 * with spaceFirst also itemSpace above the first item.
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final boolean spaceFirst;
    private final int sideSpace;
    private final int itemSpace;

    public SimplePaddingDecoration(Context context, boolean spaceFirst, int sideSpace, int itemSpace) {
        this.spaceFirst = spaceFirst;
        this.sideSpace = sideSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        outRect.bottom = itemSpace;
        if (spaceFirst && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = itemSpace;
        }
    }
}
