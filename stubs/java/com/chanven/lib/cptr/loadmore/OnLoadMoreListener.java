// Stand-in for Ultra-Pull-To-Refresh with load more (com.chanven.lib.cptr, not served by any registry): hears a load more at the end of the list.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
