// Stand-in for Ultra-Pull-To-Refresh with load more (com.chanven.lib.cptr, not served by any registry): hears a pull-down refresh.
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
