// Stand-in for SmartRefreshLayout before 1.0.5 (com.scwang.smartrefresh.layout, not served by any registry): pull-down refresh and pull-up load more around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps the single child of its layout XML. A vertical drag at the top of the content pulls the
 * header down, one at the bottom pulls the footer up; released past the header height, the
 * refresh or load-more listener fires and the header or footer stays open until finishRefresh or
 * finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Each bar shows only one of these four texts; the library's ClassicsHeader and ClassicsFooter
     * also draw an arrow and a progress icon, and its header also shows a last update time.
     */
    private static final String[] HEADER_TEXTS = {"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
    private static final String[] FOOTER_TEXTS = {"上拉加载更多", "释放立即加载", "正在加载...", "加载完成"};
    private static final int PULL = 0, RELEASE = 1, WORKING = 2, DONE = 3;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int threshold;
    private View content;
    private TextView header;
    private TextView footer;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int mode = IDLE;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as content here, while the library also accepts a header
        // and a footer declared as children in the layout XML.
        content = getChildAt(0);
    }

    /**
     * This setter and the others here return nothing, while the library's setters return the
     * layout so that calls can be chained.
     */
    public void setRefreshHeader(ClassicsHeader header) {
        removeView(this.header);
        this.header = header;
        header.setText(HEADER_TEXTS[PULL]);
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        removeView(this.footer);
        this.footer = footer;
        footer.setText(FOOTER_TEXTS[PULL]);
        addView(footer);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableNestedScroll(boolean enable) {
        // This only sets the flag on this view; the layout here has no nested scrolling callbacks,
        // so unlike the library's layout, nested scrolls from the content never move the header or
        // footer.
        ViewCompat.setNestedScrollingEnabled(this, enable);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Closes the header after delay milliseconds if a refresh is running.
     */
    public void finishRefresh(int delay) {
        main.postDelayed(() -> finish(REFRESHING, header, HEADER_TEXTS), delay);
    }

    /**
     * Closes the footer after delay milliseconds if a load more is running.
     */
    public void finishLoadmore(int delay) {
        main.postDelayed(() -> finish(LOADING, footer, FOOTER_TEXTS), delay);
    }

    private void finish(int running, TextView bar, String[] texts) {
        if (mode != running) {
            return;
        }
        mode = IDLE;
        setText(bar, texts[DONE]);
        animateTo(0);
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
        int barWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(barWidth, barHeight);
        }
        if (footer != null) {
            footer.measure(barWidth, barHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, -threshold, width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + threshold);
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
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    int pulled = Math.round((ev.getY() - downY) / 2);
                    setOffset(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled));
                    int state = Math.abs(offset) >= threshold ? RELEASE : PULL;
                    setText(pullingDown ? header : footer, (pullingDown ? HEADER_TEXTS : FOOTER_TEXTS)[state]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float y) {
        if (content == null || mode != IDLE) {
            return false;
        }
        float dy = y - downY;
        boolean down = dy > touchSlop && enableRefresh && !content.canScrollVertically(-1);
        boolean up = dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        if (down || up) {
            dragging = true;
            pullingDown = down;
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

    private void release() {
        if (Math.abs(offset) < threshold) {
            animateTo(0);
        } else if (pullingDown) {
            mode = REFRESHING;
            setText(header, HEADER_TEXTS[WORKING]);
            animateTo(threshold);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            mode = LOADING;
            setText(footer, FOOTER_TEXTS[WORKING]);
            animateTo(-threshold);
            if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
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

    private static void setText(TextView bar, String text) {
        if (bar != null) {
            bar.setText(text);
        }
    }
}
