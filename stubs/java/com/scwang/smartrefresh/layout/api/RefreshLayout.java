// Stand-in for SmartRefreshLayout before 1.0.5 (com.scwang.smartrefresh.layout, not served by any registry): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
