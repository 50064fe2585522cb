/*
 * Shows CommunityBean entries in a RecyclerView, one TextView row per entry with the entry's name,
 * and reports taps to an AdapterView.OnItemClickListener set by the caller. onCreateNormalHolder
 * inflates each row, and onBindNormalHolder passes the bean and its position to the inner
 * ViewHolder. The holder remembers that position so its click handler can pass it on.
 */
package com.garvoto.homestead.employee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.bean.CommunityBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseRecyclerAdapter<CommunityBean> {
    private Context context;
    private LayoutInflater inflater;

    public CommunityAdapter(Context context) {
        // Starts with an empty ArrayList as the data source.
        this(new ArrayList<CommunityBean>(),context);
    }

    public CommunityAdapter(List<CommunityBean> data,Context context) {
        super(data);
        this.context=context;
        // The inflater is taken once from the given context and reused for every row made in
        // onCreateNormalHolder.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each row click calls this with a null AdapterView and the row position given as both
     * position and id.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommunityBean getItem(int position) {
        // Returns null rather than throwing when the list is empty or position is past the end;
        // for example, with 3 items, position 3 yields null.
        int cnt = getItemCount();
        if (cnt > 0 && position < cnt) {
            return dataSource.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        // ViewHolder casts the inflated view to TextView, so the root of item_single_text must be
        // a TextView.
        return new ViewHolder(inflater.inflate(R.layout.item_single_text, parent, false));
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).onBind(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }

        public void onBind(CommunityBean bean, int position) {
            // The position is stored at bind time because a recycled holder is rebound to other
            // rows, and the click reports whichever row was bound last.
            this.position = position;
            tv.setText(bean.getName());
            tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The AdapterView argument is null because the list is a RecyclerView, not an
            // AdapterView.
            onItemClickListener.onItemClick(null, v, position, position);
        }
    }

}
