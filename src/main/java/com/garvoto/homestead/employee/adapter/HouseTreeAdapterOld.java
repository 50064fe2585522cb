/*
 * Shows a tree of HouseTreeBean nodes as a flat, indented list. linearData holds the flattened
 * nodes built from each root's buildLinearList, and every row reads from it rather than from
 * dataSource. Tapping a leaf (if_parent 0) selects that house. Tapping a parent toggles its
 * expansion, and if the parent has no children when opened, the ITreeItemListener is asked to load
 * them. The path to that parent is kept in requestingPath until onRequestFinish attaches the
 * loaded list there and rebuilds the flat list. Every tap ends by rebuilding linearData and
 * refreshing all rows.
 */
package com.garvoto.homestead.employee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.bean.HouseTreeBean;
import com.garvoto.homestead.employee.communitys.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形图的adapter
 */

public class HouseTreeAdapterOld extends BaseRecyclerAdapter<HouseTreeBean> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row positions index into this list, and getItemCount and onBindNormalHolder both read it, so
     * it must be rebuilt after any change to dataSource or to expansion.
     */
    private List<HouseTreeBean> linearData;

    public HouseTreeAdapterOld(List<HouseTreeBean> data, Context context) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
        HouseTreeBean.sortIndex(null, data);
        buildLinearData();
    }

    public HouseTreeAdapterOld(Context context) {
        // Starts with no data; buildLinearData treats null data as empty, so the adapter reports 0
        // rows.
        this(null, context);
    }

    /*------------------是否下拉以及下拉后选择，在List为data的情况------------------*/
    private int selectHouseId = -1;

    /**
     * onLoadChild gets the id of an opened parent that has no children, onSelectHouse gets the
     * tapped leaf, and onUnSelectHouse fires when an earlier selection is replaced or cleared.
     */
    public interface ITreeItemListener {
        public void onLoadChild(int id);

        public void onSelectHouse(HouseTreeBean checkedBean);

        public void onUnSelectHouse();
    }

    private ITreeItemListener treeItemListener;

    public void setTreeItemListener(ITreeItemListener treeItemListener) {
        this.treeItemListener = treeItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_select_text, parent, false));
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        HouseTreeBean bean = linearData.get(position);
        ((ViewHolder) holder).onBind(bean, position);
    }

    @Override
    public int getItemCount() {
        // A null flat list counts as zero rows.
        return linearData == null ? 0 : linearData.size();
    }

    public int getSelectHouseId() {
        return selectHouseId;
    }

    private void onItemClick(HouseTreeBean bean, int position) {
        if (bean.getIf_parent() == 0) {
            int oldSelectHouseId = selectHouseId;
            selectHouseId = bean.getId();
            if (treeItemListener != null) {
                // Only a positive old id counts as a prior selection. For example, with house 12
                // selected, tapping house 30 calls onUnSelectHouse and then onSelectHouse with
                // house 30.
                if (oldSelectHouseId > 0) {
                    treeItemListener.onUnSelectHouse();
                }
                treeItemListener.onSelectHouse(bean);
            }

        } else {
            // Tapping any parent clears the selected house.
            int oldSelectHouseId = selectHouseId;
            selectHouseId = -1;
            if (oldSelectHouseId > 0 && treeItemListener != null) {
                treeItemListener.onUnSelectHouse();
            }
            // 当前不展开，那么关闭同级别的所有展开树
            if (!bean.isExpand()) {
                // A root has no parent, so its siblings are the top-level dataSource list, and
                // setDescendantsExpand(false) is applied to each sibling, including the tapped
                // node.
                List<HouseTreeBean> brothers;
                if (bean.getParent() == null) {
                    brothers = dataSource;
                } else {
                    brothers = bean.getParent().getChild();
                }
                for (HouseTreeBean t : brothers) {
                    t.setDescendantsExpand(false);
                }
            }
            bean.setExpand(!bean.isExpand());// 设置展开状态
            if (bean.isExpand()) {// 当前的是展开状态
                // A child count of zero or less on opening means the children must be fetched, and
                // the node's path is saved first so the reply can find the node again.
                int cnt = bean.getChildCount();
                if (cnt <= 0) {
                    this.requestingPath = bean.buildPath();
                    if (treeItemListener != null) {
                        this.treeItemListener.onLoadChild(bean.getId());
                    }
                }
            }
        }
        // This also runs after leaf taps, so the rows for the old and new selection redraw.
        onDataSetChanged();
    }

    /**
     * Index path from the roots to the node waiting for children; for example, [1, 0] is the first
     * child of the second root. It is null when no request is pending.
     */
    private List<Integer> requestingPath = null;

    /**
     * Follows one index per level. For example, path [2, 3] returns the third root and then its
     * fourth child, in that order. An index out of range throws from List.get.
     */
    public List<HouseTreeBean> getByPath(List<Integer> path) {
        List<HouseTreeBean> result = new ArrayList<>();
        List<HouseTreeBean> childList = dataSource;
        for (Integer p : path) {
            HouseTreeBean b = childList.get(p);
            result.add(b);
            childList = b.getChild();
        }
        return result;
    }

    public void buildLinearData() {
        linearData = buildLinearData(dataSource);
    }


    /**
     * Concatenates each root's buildLinearList in order, so roots keep their order; null data
     * yields an empty list.
     */
    public List<HouseTreeBean> buildLinearData(List<HouseTreeBean> data) {
        List<HouseTreeBean> result = new ArrayList<>();
        if (data != null) {
            for (HouseTreeBean b : data) {
                result.addAll(b.buildLinearList());
            }
        }
        return result;
    }


    /**
     * Call this after changing dataSource or expansion so row positions match the tree again.
     */
    public void onDataSetChanged() {
        buildLinearData();
        notifyDataSetChanged();
    }

    /**
     * Walks requestingPath the same way getByPath does and sets the loaded list as that node's
     * children. requestingPath must have been set by an earlier expand. A null list leaves the
     * tree unchanged, but the adapter still refreshes and clears the pending path.
     */
    public void onRequestFinish(List<HouseTreeBean> child) {

        if (child != null) {
            List<HouseTreeBean> ts = dataSource;
            HouseTreeBean bean = null;
            for (Integer cid : requestingPath) {
                bean = ts.get(cid);
                ts = bean.getChild();
            }
            bean.setChild(child);
            buildLinearData();
        }
        onDataSetChanged();
        requestingPath = null;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_content;
        private int position;
        private HouseTreeBean bean;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public void onBind(HouseTreeBean bean, int position) {
            this.bean = bean;
            this.position = position;
            // The cast requires tv_content to sit inside a LinearLayout in item_select_text.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            int layer = bean.getLayer();
            // The indent is 30dp per level below the first: layer 3 gets dp2px(60), and layer 1
            // gets no margin.
            params.leftMargin = Utils.dp2px(30 * (layer - 1));
            tv_content.setLayoutParams(params);
            boolean isExpand = bean.isExpand();
            StringBuilder sb = new StringBuilder();
            // A parent shows "-" when expanded and "+" when collapsed, and a leaf shows a dot.
            if (bean.getIf_parent() != 0) {
                if (isExpand) {
                    sb.append("-  ");
                } else {
                    sb.append("+  ");
                }
            } else {
                sb.append("·  ");
            }
            sb.append(bean.getName());

            boolean selected = false;
            // Selection is matched by house id, so it shows on whichever row holds that node after
            // re-flattening.
            if (bean.getId() == selectHouseId) {
                selected = true;
            }
            tv_content.setSelected(selected);
            tv_content.setText(sb);
            tv_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands the bound node itself to onItemClick, so the tap acts on the bean and not on a
            // list lookup.
            onItemClick(bean, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }


}
