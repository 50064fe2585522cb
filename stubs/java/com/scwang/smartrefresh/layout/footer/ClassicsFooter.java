// Stand-in for SmartRefreshLayout before 1.0.5 (com.scwang.smartrefresh.layout, not served by any registry): the text footer shown below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SmartRefreshLayout sets the text for each state of the pull.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
