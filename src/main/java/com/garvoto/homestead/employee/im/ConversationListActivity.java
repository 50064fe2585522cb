/*
 * Activity that only inflates the conversationlist layout when created and looks up its title
 * TextView. No listener or data binding is set up here.
 */
package com.garvoto.homestead.employee.im;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

public class ConversationListActivity extends FragmentActivity {
    
    LinearLayout rightRl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        TextView textView = (TextView) findViewById(R.id.tv_title);
    }
}
