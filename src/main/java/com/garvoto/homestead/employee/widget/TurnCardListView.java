package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stack of cards: child i is the adapter's view for position i. The current card lies in front,
 * the next ones peek out below it, each a bit smaller. Swiping the front card up or down beyond a
 * quarter of its height turns it to the back, so the next card comes to the front (after the last
 * card comes the first); the listener then gets the position of the card now in front.
 */
public class TurnCardListView extends ViewGroup {

    public interface OnTurnListener {
        void onTurned(int index);
    }

    /** Cards shown behind the front one. */
    private static final int BEHIND = 2;
    private static final float SCALE_STEP = 0.05f;

    private BaseAdapter adapter;
    private OnTurnListener onTurnListener;
    private int current;
    private final int cardStep;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean turning;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillCards();
        }

        @Override
        public void onInvalidated() {
            fillCards();
        }
    };

    public TurnCardListView(Context context) {
        this(context, null);
    }

    public TurnCardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnCardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardStep = (int) (10 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        current = 0;
        adapter.registerDataSetObserver(observer);
        fillCards();
    }

    public void setOnTurnListener(OnTurnListener onTurnListener) {
        this.onTurnListener = onTurnListener;
    }

    /**
     * Makes the children match the adapter, handing each existing child back as convertView.
     */
    private void fillCards() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View card = adapter.getView(i, old, this);
            if (card != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(card, i);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    /** 0 for the front card, 1 for the one behind it, ... */
    private int depthOf(int index) {
        int count = getChildCount();
        return (index - current + count) % count;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Deepest card first, the front card last (on top; touches reach it first too).
        return (current + childCount - 1 - drawingPosition) % childCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stack = cardStep * BEHIND;
        int maxHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, stack);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + stack + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // Cards behind line up on the front card's bottom edge, whatever their own height, so
        // only their bottom strip shows below it.
        int frontBottom = getPaddingTop() + getChildAt(current).getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int depth = Math.min(depthOf(i), BEHIND);
            int left = getPaddingLeft() + lp.leftMargin;
            int top = frontBottom - child.getMeasuredHeight() + lp.topMargin + depth * cardStep;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Shrinks around the bottom edge, so each card behind shows a strip below the one
            // in front of it.
            child.setPivotX(child.getMeasuredWidth() / 2f);
            child.setPivotY(child.getMeasuredHeight());
            child.setScaleX(1 - depth * SCALE_STEP);
            child.setScaleY(1 - depth * SCALE_STEP);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return true;
    }

    /**
     * Returns true once a vertical drag of the front card has started.
     */
    private boolean handleDrag(MotionEvent ev) {
        if (turning || getChildCount() < 2) {
            return false;
        }
        View front = getChildAt(current);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    front.setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > front.getHeight() / 4f) {
                        turn(front, dy < 0 ? -front.getHeight() : front.getHeight());
                    } else {
                        front.animate().translationY(0).setDuration(150).start();
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }

    /**
     * Slides the front card out of the stack, then puts it at the back and reports the new front.
     */
    private void turn(final View front, float toY) {
        turning = true;
        front.animate().translationY(toY).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                front.setTranslationY(0);
                current = (current + 1) % getChildCount();
                turning = false;
                requestLayout();
                invalidate();
                if (onTurnListener != null) {
                    onTurnListener.onTurned(current);
                }
            }
        }).start();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
