// Stand-in for Ultra-Pull-To-Refresh with load more (com.chanven.lib.cptr, not served by any registry): the pull-to-refresh layout with a text header.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String[] TEXTS = {"下拉刷新", "松开刷新", "正在刷新...", "刷新完成"};

    private final TextView header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(TEXTS[0]);
        setHeaderView(header);
    }

    @Override
    protected void onHeaderState(int state) {
        header.setText(TEXTS[state]);
    }
}
