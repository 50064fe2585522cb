// Stand-in for SmartRefreshLayout before 1.0.5 (com.scwang.smartrefresh.layout, not served by any registry): the text header shown above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SmartRefreshLayout sets the text for each state of the pull.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
