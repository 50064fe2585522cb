// Stand-in for SmartRefreshLayout before 1.0.5 (com.scwang.smartrefresh.layout, not served by any registry): hears a pull-up load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
