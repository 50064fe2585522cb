package com.garvoto.homestead.employee.communitys.interfaces;

/**
 * Actions of the long-press menu on a feed item's text.
 */
public interface OnItemClickPopupMenuListener {
    void onItemClickCopy(int position);

    void onItemClickTranslation(int position);

    void onItemClickHideTranslation(int position);

    void onItemClickCollection(int position);
}
