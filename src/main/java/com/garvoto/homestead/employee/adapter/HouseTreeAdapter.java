/*
 * Single-choice list of HouseTreeBean names, where each row is a TextView whose selected state
 * marks the one chosen index. When selection is enabled, tapping a different row moves the choice
 * there. The adapter then refreshes the old and new rows with notifyItemChanged and tells the
 * OnItemSelectedListener. selectIdx starts at 0, so the first row begins selected unless unSelect
 * sets it to -1 before the rows bind.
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
import com.garvoto.homestead.employee.bean.HouseTreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选的adapter
 */

public class HouseTreeAdapter extends BaseRecyclerAdapter<HouseTreeBean> {
    private Context context;
    private LayoutInflater inflater;

    public HouseTreeAdapter(List<HouseTreeBean> data, Context context) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public HouseTreeAdapter(Context context) {
        this(new ArrayList<HouseTreeBean>(), context);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /*------------------是否下拉以及下拉后选择，在List为data的情况------------------*/
    private boolean selectable = true;
    /**
     * Index of the chosen row, with -1 meaning none. Each holder compares it with its bound
     * position, so it must be set before rows bind to affect how they first appear.
     */
    private int selectIdx = 0;

    // 是否可选
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    // 是否一开始反选
    public void unSelect() {
        // -1 never matches a row position, so no row shows as selected and the next tap always
        // counts as a new choice.
        selectIdx = -1;
    }

    @Override
    public HouseTreeBean getItem(int position) {
        int cnt = getItemCount();
        // Returns null when the list is empty or position is at or past the count.
        if (cnt > 0 && position < cnt) {
            return dataSource.get(position);
        }
        return null;
    }

    public int getSelectIdx() {
        return selectIdx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        // ViewHolder casts the inflated view to TextView, so this layout's root must be a
        // TextView.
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

        public void onBind(HouseTreeBean bean, int position) {
            this.position = position;
            tv.setText(bean.getName());
            tv.setOnClickListener(this);
            // The selected state is recomputed on every bind, so a recycled row does not keep
            // another row's highlight.
            tv.setSelected(selectIdx == position);
        }

        @Override
        public void onClick(View v) {
            if (selectable && selectIdx != position) {// 没有记录，或者不是当前选的，是一个新的选择
                if (selectIdx >= 0) {// 已有选中项时刷新它
                    notifyItemChanged(selectIdx);// 更新上一个选项
                }
                // selectIdx still held the old index when that row was refreshed. For example,
                // with row 2 chosen and row 5 tapped, rows 2 and 5 are both refreshed and rebind
                // against the new value 5.
                selectIdx = position;
                notifyItemChanged(selectIdx);// 更新现在选择的
                if (onItemSelectedListener != null) {
                    // The AdapterView argument is null, and the index is passed as both position
                    // and id.
                    onItemSelectedListener.onItemSelected(null, v, selectIdx, selectIdx);
                }
            }
        }
    }

}
