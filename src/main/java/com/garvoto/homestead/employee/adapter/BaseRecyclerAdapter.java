package com.garvoto.homestead.employee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter that inflates one row layout into a SmartViewHolder per item and hands each row with its
 * item to onBindViewHolder(holder, model, position).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    /**
     * A copy of the items, so the caller may clear and refill its own collection and pass it to
     * refresh.
     */
    private final List<T> mList;

    public BaseRecyclerAdapter(Context context, Collection<T> collection, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mList = new ArrayList<>(collection);
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new SmartViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the items with the given ones and redraws the list.
     */
    public void refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        notifyDataSetChanged();
    }
}
