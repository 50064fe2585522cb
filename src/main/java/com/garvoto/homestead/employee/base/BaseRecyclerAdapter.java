/*
 * Base adapter that places an optional header before and an optional footer after a data list.
 * getItemCount adds one slot for each view that is present, getItemViewType maps position 0 to the
 * header and the last position to the footer, and onCreateViewHolder and onBindViewHolder dispatch
 * on that type to subclass hooks. Normal rows receive the data index with the header offset
 * removed. On a GridLayoutManager the header spans a full row, and startEnterAnimation gives
 * subclasses a fade-in for bound items.
 */
package com.garvoto.homestead.employee.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter的基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头部View
     */
    private static final int Type_Header = 1;
    /**
     * 内容
     */
    private static final int Type_Normal = 2;
    /**
     * 脚部View
     */
    private static final int Type_Footer = 3;
    private View footerView;
    private View headerView;
    /**
     * Starts empty, but setDataSource may store null; getItem and getItemCount both handle null.
     */
    protected List<T> dataSource = new ArrayList<>();

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> dataSource) {
        this.dataSource = dataSource;
    }

    public View getFooterView() {
        return this.footerView;
    }

    public void setFooterView(View footer) {
        this.footerView = footer;
    }

    public void setHeaderView(View header) {
        this.headerView = header;
    }

    public View getHeaderView() {
        return this.headerView;
    }

    /**
     * The adapter is not notified here; the caller must call a notify method to redraw.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than header or footer, including a type a subclass returns from an
        // overridden getItemViewType, creates a normal holder.
        switch (viewType) {
            case Type_Header:
                return this.onCreateHeadHolder(parent, viewType);
            case Type_Footer:
                return this.onCreateFootHolder(parent, viewType);
            default:
                return this.onCreateNormalHolder(parent, viewType);
        }
    }

    /**
     * 1.创建内容条目的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType);

    /**
     * 2.创建头部的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType);

    /**
     * 3.创建脚部的ViewHolder，默认没有
     *
     * @param parent
     * @param viewType
     * @return
     */
    public RecyclerView.ViewHolder onCreateFootHolder(ViewGroup parent, int viewType) {
        // Subclasses that set a footer view must override this, since a null holder cannot be
        // bound.
        return null;
    }

    public T getItem(int position) {
        // position is the data index, not the adapter position; an out-of-range index throws from
        // List.get.
        return dataSource == null ? null : dataSource.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the grid manager is already set when the adapter
        // attaches, so set the layout manager before the adapter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes the full span count; the footer and normal rows take one
                    // span each.
                    return getItemViewType(position) == Type_Header ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer, every position is a normal row.
        if (this.headerView == null && this.footerView == null) {
            return Type_Normal;
        }
        if (position == 0 && this.headerView != null) {
            //第一个位置
            return Type_Header;
        }
        // With only a header, the last position is a normal row: a header plus 3 items gives a
        // count of 4, and position 3 falls through to Type_Normal.
        if (position == this.getItemCount() - 1) {
            //最后一个
            return this.footerView == null ? Type_Normal : Type_Footer;
        }
        return Type_Normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (Type_Normal == getItemViewType(position)) {
            // Normal rows receive the header-adjusted data index from the holder's layout
            // position, not the raw position.
            this.onBindNormalHolder(holder, getRealPosition(holder));
            return;
        }

        if (Type_Header == getItemViewType(position)) {
            this.onBindHeadHolder(holder, position);
            return;
        }

        if (Type_Footer == getItemViewType(position)) {
            this.onBindFootHolder(holder, position);
            return;
        }

    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // With a header, layout position 1 maps to data index 0; without one, positions pass
        // through unchanged.
        int position = holder.getLayoutPosition();
        return this.headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with both header and footer give 7, and with just one of them give
        // 6.
        int count = dataSource == null ? 0 : dataSource.size();
        if (this.headerView == null && this.footerView == null) {
            return count;
        }
        if (this.headerView != null && this.footerView != null) {
            return count + 2;
        }
        return count + 1;
    }

    /**
     * 1.绑定数据
     *
     * @param holder
     * @param position
     */
    public abstract void onBindNormalHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 2.绑定数据
     *
     * @param holder
     * @param position
     */
    public abstract void onBindHeadHolder(RecyclerView.ViewHolder holder, int position);


    /**
     * 3.绑定数据
     *
     * @param holder
     * @param position
     */
    public void onBindFootHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 是否锁住加载动画
     */
    private boolean animationsLocked = false;
    /**
     * 是否需要延时加载
     */
    private boolean delayEnterAnimation = false;
    /**
     * 上一次加载动画的位置
     */
    private int lastAnimatedPosition = -1;

    /***
     * 开启加载动画
     *
     * @param view
     * @param position
     */
    protected void startEnterAnimation(View view, int position) {
        // Fades from transparent to opaque over 300 ms; with delayEnterAnimation set, the start
        // delay is 20 ms per position, so position 5 starts after 100 ms.
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                .setInterpolator(new DecelerateInterpolator(0.5f))
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set on every completed animation and not reset within this adapter.
                        animationsLocked = true;
                    }
                })
                .start();
    }
}
