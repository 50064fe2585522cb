/*
 * Reserves one pixel below every item in getItemOffsets and paints that strip in onDraw. Both
 * methods read LINE_HEIGHT, so the painted line always fills exactly the gap that was reserved.
 */
package com.garvoto.homestead.employee.communitys.others;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px grey line under each feed item.
 */
public class FriendsCircleAdapterDivideLine extends RecyclerView.ItemDecoration {
    private static final int LINE_HEIGHT = 1;
    private Paint mPaint = new Paint();

    public FriendsCircleAdapterDivideLine() {
        // ARGB with full alpha, so the line is opaque.
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, LINE_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Both ends stop at the RecyclerView's padding, so the line spans the content width, not
        // the full view.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Each line starts at a visible child's bottom edge and so lands in the gap
            // getItemOffsets left, without covering the item.
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + LINE_HEIGHT, mPaint);
        }
    }
}
