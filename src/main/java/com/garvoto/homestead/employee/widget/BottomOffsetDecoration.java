/*
 * Adds the same bottom spacing, in pixels, below every RecyclerView item, and the amount can be
 * changed later.
 */
package com.garvoto.homestead.employee.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
    private int bottomOffset = 0;

    public BottomOffsetDecoration(int bottomOffset) {
        super();
        this.bottomOffset = bottomOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    /**
     * A new value only takes effect at the next layout pass, for example after
     * invalidateItemDecorations().
     */
    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is overwritten; the other sides keep what super set, which is zero.
        outRect.bottom = bottomOffset;
    }
}
