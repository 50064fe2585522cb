/*
 * A bubble dialog that inflates a small menu layout and reports taps on its one wired item,
 * chat_help, to a listener. The listener receives the item's displayed text, not its id, so it
 * must match on that text.
 */
package com.garvoto.homestead.employee.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.xujiaji.happybubble.BubbleDialog;

public class ChatAddDialog extends BubbleDialog implements View.OnClickListener {
    private OnClickCustomButtonListener mListener;
    private View rootView;


    public ChatAddDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_add_more, null);
        setBubbleContentView(rootView);
        setClickListener(R.id.chat_help);
    }


    private void setClickListener(@IdRes int id) {
        // findViewById returns null when the id is not in dialog_chat_add_more, and the call then
        // throws.
        rootView.findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast assumes each wired view is a TextView; with no listener set, taps are
            // ignored.
            mListener.onClick(((TextView) v).getText().toString());
        }
    }

    /**
     * Shares its name with the private int overload; Java picks the method by the argument type.
     */
    public void setClickListener(OnClickCustomButtonListener listener) {
        mListener = listener;
    }


    public interface OnClickCustomButtonListener {

        /**
         * 点击回调事件
         *
         * @param text 被点击按钮的文字
         */
        void onClick(String text);
    }
}
