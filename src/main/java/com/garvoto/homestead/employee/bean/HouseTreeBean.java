/*
 * Models one node of a tree of named entries that can be shown as a collapsible list. setChild
 * attaches the children and, through sortIndex, gives each child its position and a back-link to
 * this node. The expand flags then decide which subtrees buildLinearList flattens into display
 * order, and buildPath climbs the parent links to turn a node back into its chain of positions.
 * Only sortIndex ever writes the parent link.
 */
package com.garvoto.homestead.employee.bean;

import java.util.ArrayList;
import java.util.List;

public class HouseTreeBean {
    private int id;
    private int parent_id;
    /**
     * setDescendantsExpand reads this as a flag: a non-zero value lets the recursion go into that
     * child, and 0 stops it there.
     */
    private int if_parent;
    private int layer;
    private String name;
    private String describe;
    /**
     * Holds the position among siblings. sortIndex overwrites it whenever the parent's child list
     * is set, and buildPath uses it as one step of the path.
     */
    private int index;
    private List<HouseTreeBean> child;

    //以下字段不反映在表结构中
    private HouseTreeBean parent;
    private boolean isExpand = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getIf_parent() {
        return if_parent;
    }

    public void setIf_parent(int if_parent) {
        this.if_parent = if_parent;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<HouseTreeBean> getChild() {
        return child;
    }

    public void setChild(List<HouseTreeBean> child) {
        this.child = child;
        // Runs after the assignment, so each child's index and parent match the new list.
        // Grandchildren are linked only when their own setChild is called, and a null list is
        // accepted without error.
        sortIndex(this, child);
    }

    public int getChildCount() {
        return child == null ? 0 : child.size();
    }

    /**
     * Gives each child its list position and the given parent. Later inserts or removals leave the
     * indices stale until this runs again.
     */
    public static void sortIndex(HouseTreeBean parent, List<HouseTreeBean> childList) {
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                HouseTreeBean bean = childList.get(i);
                bean.index = i;
                bean.parent = parent;
            }
        }
    }

    //父节点
    public HouseTreeBean getParent() {
        return parent;
    }

    //子节点
    public HouseTreeBean getChildAt(int index) {
        // Needs child to be set first: a null list throws NullPointerException, and an index
        // outside 0..size-1 throws IndexOutOfBoundsException.
        return child.get(index);
    }

    //是否展开
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int childCount() {
        return child == null ? 0 : child.size();
    }

    /**
     * Pre-order walk: this node always comes first, and its children are visited in list order
     * only when it is expanded. Example: an expanded root with children A (collapsed, with two
     * children) and B gives [root, A, B].
     */
    public List<HouseTreeBean> buildLinearList() {
        List<HouseTreeBean> list = new ArrayList<>();
        list.add(this);
        if (isExpand && child != null) {
            for (HouseTreeBean childBean : child) {
                list.addAll(childBean.buildLinearList());
            }
        }
        return list;
    }

    /**
     * Sets this node's flag, then recurses only into children whose if_parent is non-zero, so leaf
     * children keep whatever flag they already had.
     */
    public void setDescendantsExpand(boolean expand) {
        this.isExpand = expand;
        if (child != null) {
            for (HouseTreeBean childBean : child) {
                if (childBean.if_parent != 0) {
                    childBean.setDescendantsExpand(expand);
                }
            }
        }
    }

    /**
     * Counts every node below this one but not the node itself. Example: a root with children A
     * and B, where A has three leaves, gives 2 + (3 + 0) + 0 = 5.
     */
    public int descendantsCount() {
        return childCount() + descendantsCount(child);
    }

    /**
     * Inserting at the front while climbing makes the list run from the root down, including the
     * root's own index (0 unless set). Example: the third child of the second child of a root with
     * index 0 gives [0, 1, 2].
     */
    public List<Integer> buildPath() {
        List<Integer> path = new ArrayList<>();
        HouseTreeBean bean = this;
        while (bean != null) {
            path.add(0, bean.getIndex());
            bean = bean.getParent();
        }
        return path;
    }

    /**
     * Sums descendantsCount over the list. A null or empty list gives 0, and that is what ends the
     * recursion at the leaves.
     */
    public static int descendantsCount(List<HouseTreeBean> childList) {
        int count = 0;
        int childCount = childList == null ? 0 : childList.size();
        for (int i = 0; i < childCount; i++) {
            count += childList.get(i).descendantsCount();
        }
        return count;
    }
}
