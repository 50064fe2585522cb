/*
 * Shows a text tip in a bubble-shaped dialog, optionally dismissing it after three seconds. The
 * constructor inflates and fills the content view and schedules the dismissal. show anchors a
 * dialog next to a view and displays it, while build only configures one for the caller to anchor
 * and show. Both give the BubbleLayout the same arrow size and corner radius.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

public class NoticeBubbleDialog extends BubbleDialog {

    private TextView rootView;

    public NoticeBubbleDialog(Context context, CharSequence text, boolean auto) {
        super(context);
        // The layout's root must be a TextView, since it is cast directly.
        rootView = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_tip_bubble, null);
        rootView.setText(text);
        setBubbleContentView(rootView);
        if (auto) {
            // The delayed dismiss is posted on the content view; the catch stops an exception
            // thrown by dismiss from leaving the callback.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        NoticeBubbleDialog.this.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }

    public static void show(View v, CharSequence text) {
        // Auto-dismissing variant that uses the anchor's own context.
        show(v.getContext(), v, text, true);
    }

    public static void show(Context context, View v, CharSequence text, boolean auto) {
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setLookLength(UIUtils.dip2px(16));
        bubbleLayout.setLookWidth(UIUtils.dip2px(15));
        // The radius is passed in raw pixels, unlike the dip-converted arrow sizes.
        bubbleLayout.setBubbleRadius(20);

        NoticeBubbleDialog bubbleDialog = (NoticeBubbleDialog) new NoticeBubbleDialog(context, text, auto)
                .autoPosition(Auto.AROUND)
                .setClickedView(v)
                .setBubbleLayout(bubbleLayout)
                .setRelativeOffset(-10);

        bubbleDialog.show();

    }

    public static NoticeBubbleDialog build(Context context, String text, boolean auto) {
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setLookLength(UIUtils.dip2px(16));
        bubbleLayout.setLookWidth(UIUtils.dip2px(15));
        bubbleLayout.setBubbleRadius(20);
        return (NoticeBubbleDialog) new NoticeBubbleDialog(context, text, auto).setBubbleLayout(bubbleLayout);
    }
}
