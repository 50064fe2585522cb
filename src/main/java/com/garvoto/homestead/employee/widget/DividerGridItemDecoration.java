/*
 * Spaces and draws dividers between the cells of a RecyclerView that uses GridLayoutManager or
 * StaggeredGridLayoutManager, skipping headCount leading header items. getItemOffsets splits the
 * divider width across columns so each cell gives up the same total width. It reserves
 * dividerHeight below cells, and above the first row when isDrawFirstRaw is set. onDraw then
 * paints the theme's listDivider under children and dividerVertical to their right. The
 * isFirstRaw, isLastRaw and isLastColum helpers classify a data position, meaning the adapter
 * position minus headCount, by span count and orientation.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garvoto.homestead.employee.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read in this order, so index 0 is the horizontal divider and index 1 the vertical one.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider,
            android.R.attr.dividerVertical
    };
    /**
     * Leading adapter items treated as headers; getItemOffsets leaves them without spacing.
     */
    private int headCount = 0;
    private Drawable mDivider;
    private Drawable mDividerVertical;//垂直方向的分割线
    /**
     * Both are set from the same dividerDimension, in pixels.
     */
    private int dividerHeight;
    private int dividerWidth;

    private boolean isDrawFirstRaw = false;//是否画第一行的分割线

    /**
     * @param context           上下文
     * @param headcount         头个数（table）
     * @param dividerDimension  分割线宽度
     * @param isDrawFirstRaw    是否画第一行的分割线
     */
    public DividerGridItemDecoration(Context context, int headcount, int dividerDimension, boolean isDrawFirstRaw) {
        this.isDrawFirstRaw = isDrawFirstRaw;
        this.headCount = headcount;
        // The attributes resolve against the context's theme; the TypedArray is recycled as soon
        // as both drawables have been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);

        mDivider = a.getDrawable(0);
        mDividerVertical = a.getDrawable(1);
        a.recycle();

        dividerHeight = dividerDimension;
        dividerWidth = dividerDimension;
    }

    public DividerGridItemDecoration(Context context, int headcount){
        // Delegates to the overload that reads the 3dp dimension resource, with isDrawFirstRaw
        // false.
        this(context,headcount,false);
    }

    public DividerGridItemDecoration(Context context, int headcount,boolean isDrawFirstRaw){
        // getDimensionPixelSize converts the dp resource into whole pixels for the current screen.
        this(context,headcount,context.getResources().getDimensionPixelSize(R.dimen.dividerHeight_3dp),isDrawFirstRaw);
    }
    public DividerGridItemDecoration(Context context) {
        // No header items: every adapter position is treated as data.
        this(context, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn beneath items (onDraw, not onDrawOver), into the gaps that getItemOffsets
        // reserved.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Returns -1 for any other layout manager, such as LinearLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Paints the listDivider below attached children, using indices of the children currently on
     * screen.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {

        int childCount = parent.getChildCount() - headCount;
        for (int i = 0; i < childCount; i++) {
            if (i < headCount) {
                continue;
            }
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // Extends by dividerWidth so the horizontal strip also covers the corner where the
            // vertical strip sits.
            final int right = child.getRight() + params.rightMargin
                    + dividerWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if (isLastRaw(parent, i, getSpanCount(parent), childCount)) {
                mDivider.setBounds(left, top, right, 0);
                mDivider.draw(c);
            } else {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }


    /**
     * Paints a dividerWidth-wide strip right of each child, spanning its height plus vertical
     * margins.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount() - headCount;
        for (int i = 0; i < childCount; i++) {
            if (i < headCount) {
                continue;
            }
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;

            mDividerVertical.setBounds(left, top, right, bottom);
            mDividerVertical.draw(c);
        }
    }

    /**
     * For a grid or a vertical staggered layout, with spanCount 3, positions 2, 5 and 8 are in the
     * last column. For a horizontal staggered layout, 10 items round down to 9, so only position 9
     * qualifies.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }


    /**
     * For a grid or a vertical staggered layout, the first row is pos below spanCount; both
     * divisibility branches give that same result. For a horizontal staggered layout, the test is
     * (pos + 1) % spanCount == 0.
     */
    private boolean isFirstRaw(RecyclerView parent, int pos, int spanCount,
                               int childCount) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            // pos指的是第几个，0表示的是第一个
            if (pos <= spanCount - 1) {
                return true;
            }
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) mgr)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (childCount % spanCount != 0) {
                    // 如果不能整除
                    if (pos <= spanCount - 1) {
                        return true;
                    }
                } else {
                    if (pos <= spanCount - 1) {
                        return true;
                    }
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For a grid or a vertical staggered layout, positions at or past childCount rounded down to a
     * multiple of spanCount count as the last row: 10 items with span 3 round to 9, so only
     * position 9 qualifies. For a horizontal staggered layout, the test is (pos + 1) % spanCount
     * == 0.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // pos指的是第几个，0表示的是第一个
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 如果是头个数，则不需要绘制
        int itemPosition = parent.getChildAdapterPosition(view);
        // Header items return early with outRect left as RecyclerView passed it, zero on every
        // side.
        if (itemPosition < headCount) {
            return;
        }
        int dataPosition = itemPosition - headCount;
        int spanCount = getSpanCount(parent);
        // Counts the adapter's data items, not the attached children that the draw methods use.
        int childCount = parent.getAdapter().getItemCount() - headCount;
        // With dividerWidth 9 and spanCount 3, columns 0, 1 and 2 get start offsets 0, 3 and 6 and
        // end offsets 6, 3 and 0. Each cell loses 6, and neighbouring end and start offsets add up
        // to the full 9.
        int offsetStart = dividerWidth * (dataPosition % spanCount) / spanCount;
        int offsetEnd = dividerWidth - dividerWidth * ((dataPosition % spanCount) + 1) / spanCount;

        if (isLastRaw(parent, dataPosition, spanCount, childCount)) {// 如果是最后一行
            // A single-row grid is both first and last row, so it keeps its bottom spacing like
            // any first row.
            if (isFirstRaw(parent, dataPosition, spanCount, childCount)) {
                if (isDrawFirstRaw) {
                    outRect.set(offsetStart, dividerHeight, offsetEnd, dividerHeight);
                } else {
                    outRect.set(offsetStart, 0, offsetEnd, dividerHeight);
                }
            } else {
                // The last row, when it is not also the first, gets no top or bottom spacing.
                outRect.set(offsetStart, 0, offsetEnd, 0);
            }
        } else if (isFirstRaw(parent, dataPosition, spanCount, childCount)) {
            if (isDrawFirstRaw) {
                outRect.set(offsetStart, dividerHeight, offsetEnd, dividerHeight);
            } else {
                outRect.set(offsetStart, 0, offsetEnd, dividerHeight);
            }
        } else if (isLastColum(parent, dataPosition, spanCount, childCount)) {
            if (isFirstRaw(parent, dataPosition, spanCount, childCount)) {
                if (isDrawFirstRaw) {
                    outRect.set(offsetStart, dividerHeight, offsetEnd, dividerHeight);
                } else {
                    outRect.set(offsetStart, 0, offsetEnd, dividerHeight);
                }
            } else {
                outRect.set(offsetStart, 0, offsetEnd, dividerHeight);
            }
        } else {
            // All remaining cells get only the bottom dividerHeight, plus their share of the
            // column offsets.
            outRect.set(offsetStart, 0, offsetEnd, dividerHeight);
        }
    }
}
