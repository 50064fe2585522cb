/*
 * A ViewGroup that measures and places its children itself in three columns with a 4 dp gap; each
 * cell is a square whose side comes from the available width. setAdapter brings the children in
 * line with the adapter. Existing children are offered back as convertView, kept when returned and
 * replaced otherwise, surplus children are removed, and at most nine items are taken. Each child
 * gets a click listener that reports its index and view to the OnImageClickListener set at the
 * time of the tap.
 */
package com.garvoto.homestead.employee.communitys.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvoto.homestead.employee.communitys.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine cells (images, video or audio previews) in rows of three square cells and
 * reports a tap on one with its position. The cells come from a NineGridAdapter; the cells of the
 * previous adapter are offered to it again as convertView.
 */
public class NineGridDetailView extends ViewGroup {
    /**
     * Adapter items past the ninth are ignored.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    /**
     * Converted to pixels once, when the instance is created.
     */
    private int mGap = Utils.dp2px(4);
    private OnImageClickListener mOnImageClickListener;

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int index);

        /**
         * Returning the same convertView keeps that child; any other view replaces it at the same
         * index.
         */
        View getView(int index, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridDetailView(Context context) {
        super(context);
    }

    public NineGridDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        // Example: 12 items give 9 cells; 0 items make the cleanup below remove every child.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, convertView);
            if (child != convertView) {
                if (convertView != null) {
                    // Removing and then adding at the same index keeps the later children in their
                    // order.
                    removeViewAt(i);
                }
                addView(child, i);
            }
            // A final copy of i, so each listener reports its own index.
            final int position = i;
            child.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position, v);
                }
            });
        }
        // Example: 5 children before and 2 items now removes 3 children, starting at index 2.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    /**
     * The image cells in grid order, so index i matches the adapter's item i.
     */
    public List<ImageView> getImageViews() {
        // Children that are not ImageViews are left out of the list.
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                imageViews.add((ImageView) getChildAt(i));
            }
        }
        return imageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSize = getCellSize(width);
        int count = getChildCount();
        // Rounds up: 4 children need 2 rows, 9 need 3.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // EXACTLY forces every child to the square cell size.
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Example: width 330 px with no padding and a 12 px gap gives a cell of (330 − 24) / 3 =
        // 102; 4 children give 2 rows and a height of 2 × 102 + 12 = 216. The width is taken as
        // the spec gives it.
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellSize = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3; for i = 4 that is column 1, row 1, so left =
            // paddingLeft + cell + gap.
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + mGap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    private int getCellSize(int width) {
        // Math.max keeps the cell at 0 when padding and gaps exceed the width; the integer
        // division leaves any remainder pixels unused at the right.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS);
    }
}
