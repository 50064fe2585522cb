// Stand-in for Ultra-Pull-To-Refresh with load more (com.chanven.lib.cptr, not served by any registry): pull-down refresh around one content view, load more at the end of a RecyclerView.
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Wraps the single child of its layout XML. A drag down at the top of the content pulls the
 * header in; released past the header height, or on autoRefresh, the handler's onRefreshBegin
 * runs and the header stays until refreshComplete. When the content is a RecyclerView scrolled to
 * its end, the load-more listener runs once until loadMoreComplete.
 */
public class PtrFrameLayout extends ViewGroup {

    private final int touchSlop;
    private final int headerHeight;
    private View content;
    private View header;
    private PtrDefaultHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header height is fixed at 60 dp here and also serves as the refresh threshold, while
        // the library takes it from the header view's measured height.
        headerHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Puts the header above the content; subclasses call it with their header view.
     */
    protected void setHeaderView(View header) {
        this.header = header;
        addView(header);
    }

    /**
     * Tells the header what the pull is doing: 0 pulling, 1 past the threshold, 2 refreshing,
     * 3 done.
     */
    protected void onHeaderState(int state) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
            }
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && loadMoreEnable
                            && !loadingMore && !refreshing && loadMoreListener != null) {
                        loadingMore = true;
                        loadMoreListener.loadMore();
                    }
                }
            });
        }
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.handler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    public void autoRefresh() {
        autoRefresh(false);
    }

    /**
     * Opens the header, at once or animated, and starts a refresh unless one is running.
     */
    public void autoRefresh(boolean atOnce) {
        if (refreshing) {
            return;
        }
        if (atOnce) {
            setOffset(headerHeight);
        } else {
            animateTo(headerHeight);
        }
        startRefresh();
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        onHeaderState(3);
        animateTo(0);
    }

    private void startRefresh() {
        refreshing = true;
        onHeaderState(2);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        if (header != null) {
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, -headerHeight, r - l, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    // Finger travel is halved, a fixed resistance of 2, where the library lets the
                    // resistance be set.
                    setOffset(Math.max(0, Math.round((ev.getY() - downY) / 2)));
                    onHeaderState(offset >= headerHeight ? 1 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        animateTo(headerHeight);
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float y) {
        // A pull may start only when the content cannot scroll up, checked here on the content
        // itself; the library asks the handler's checkCanDoRefresh instead, which this stub's
        // handler lacks, so no handler can veto a pull.
        if (content != null && !refreshing && y - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            downY = y;
            if (animator != null) {
                animator.cancel();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Opening and closing both take a fixed 200 ms here; the library's open and close
        // durations can be set.
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
