/*
 * Feeds mission cards to an AdapterView from an internal list that the adapter owns and fills by
 * copying. Each row is bound through a MissionCardViewHolder kept in the row view's tag. Card
 * clicks and countdown timeouts from holders pass through two fixed forwarding listeners to
 * whichever outer listeners are currently set. The local user's job id is passed to every bind and
 * decides which status stamps appear.
 */
package com.garvoto.homestead.employee.mission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.bean.IMissionCardBean;

import java.util.ArrayList;
import java.util.List;

public class MissionCardAdapter extends BaseAdapter {
    private Context context;
    private final List<IMissionCardBean> dataList = new ArrayList<>();
    @JobId
    private int localUserJobId;
    private IOnCardClickListener onCardClickListener;
    /**
     * Holders keep this forwarder instead of the outer listener, so a listener set or replaced
     * after rows exist still receives clicks, and a null outer listener simply drops them.
     */
    private IOnCardClickListener vhCardClickListener = new IOnCardClickListener() {
        @Override
        public void onCardClick(IMissionCardBean bean) {
            if (onCardClickListener != null) {
                onCardClickListener.onCardClick(bean);
            }
        }
    };
    private IOnCardTimeoutListener onCardTimeoutListener;
    /**
     * Forwards countdown timeouts the same way vhCardClickListener forwards clicks.
     */
    private IOnCardTimeoutListener vhTimeoutListener = new IOnCardTimeoutListener() {
        @Override
        public void onCardTimeout(IMissionCardBean bean) {
            if (onCardTimeoutListener != null) {
                onCardTimeoutListener.onCardTimeout(bean);
            }
        }
    };

    /**
     * The entries are copied into the adapter's own list, and a null list leaves the adapter
     * empty.
     */
    public MissionCardAdapter(Context context, List<IMissionCardBean> dataList) {
        this.context = context;
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public void setOnCardClickListener(IOnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setOnCardTimeoutListener(IOnCardTimeoutListener onCardTimeoutListener) {
        this.onCardTimeoutListener = onCardTimeoutListener;
    }

    @JobId
    public int getLocalUserJobId() {
        return localUserJobId;
    }

    public void setLocalUserJobId(@JobId int localUserJobId) {
        this.localUserJobId = localUserJobId;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * An index outside 0..size-1 returns null and changes nothing. Neither this nor the other list
     * mutators call notifyDataSetChanged, so the caller must do that to refresh the rows.
     */
    public IMissionCardBean removeItem(int index) {
        if (index >= 0 && dataList != null
                && index < dataList.size()) {
            return dataList.remove(index);
        }
        return null;
    }

    public void setItem(IMissionCardBean bean, int index) {
        if (index >= 0 && dataList != null
                && index < dataList.size()) {
            dataList.set(index, bean);
        }
    }

    @Override
    public IMissionCardBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }

    /**
     * This replaces the whole contents, and null just clears them.
     */
    public void setDataList(List<IMissionCardBean> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public void addDataList(List<IMissionCardBean> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    /**
     * A recycled view whose tag is not a MissionCardViewHolder is returned unchanged, without
     * being rebound to this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MissionCardViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_card_item,
                    parent,
                    false);
            holder = new MissionCardViewHolder(convertView);
            holder.setOnCardClickListener(vhCardClickListener);
            holder.setOnCardTimeoutListener(vhTimeoutListener);
            convertView.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            if (tag instanceof MissionCardViewHolder) {
                holder = (MissionCardViewHolder) tag;
            }
        }
        if (holder != null) {
            IMissionCardBean bean = dataList.get(position);
            holder.updateView(localUserJobId, bean);
        }
        return convertView;
    }

    public interface IOnCardClickListener {
        void onCardClick(IMissionCardBean missionCardBean);
    }

    public interface IOnCardTimeoutListener {
        void onCardTimeout(IMissionCardBean missionCardBean);
    }
}
