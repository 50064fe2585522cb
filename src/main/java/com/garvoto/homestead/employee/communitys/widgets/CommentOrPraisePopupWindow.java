/*
 * A PopupWindow holding two white text buttons on a dark strip, placed just left of an anchor view
 * and centred on it vertically. Callers set the listener and call setCurrentPosition before
 * showPopupWindow. Each button reads mCurrentPosition only when it is tapped, so one instance can
 * serve every item of the list. The 评论 button passes null for the two trailing arguments of
 * onCommentClick.
 */
package com.garvoto.homestead.employee.communitys.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoto.homestead.employee.communitys.interfaces.OnPraiseOrCommentClickListener;
import com.garvoto.homestead.employee.communitys.utils.Utils;

/**
 * 赞 / 评论 buttons shown left of a feed item's button. A tap closes the popup and tells the
 * listener which of the two was chosen for the current position.
 */
public class CommentOrPraisePopupWindow extends PopupWindow {
    /**
     * May stay null; the buttons then only close the popup.
     */
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    /**
     * Stays 0 until setCurrentPosition is called.
     */
    private int mCurrentPosition;

    public CommentOrPraisePopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(Color.parseColor("#4C5154"));
        content.addView(makeButton(context, "赞", v -> {
            // Dismissing before the null check means the popup closes even when no listener is
            // set.
            dismiss();
            if (mOnPraiseOrCommentClickListener != null) {
                mOnPraiseOrCommentClickListener.onPraiseClick(mCurrentPosition);
            }
        }));
        content.addView(makeButton(context, "评论", v -> {
            dismiss();
            if (mOnPraiseOrCommentClickListener != null) {
                mOnPraiseOrCommentClickListener.onCommentClick(mCurrentPosition, null, null);
            }
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, transparent here, together with outside-touchable and focusable,
        // lets a tap outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView makeButton(Context context, String text, View.OnClickListener onClickListener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(Utils.dp2px(16), Utils.dp2px(8), Utils.dp2px(16), Utils.dp2px(8));
        button.setOnClickListener(onClickListener);
        return button;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public CommentOrPraisePopupWindow setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener onPraiseOrCommentClickListener) {
        mOnPraiseOrCommentClickListener = onPraiseOrCommentClickListener;
        return this;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void showPopupWindow(View anchor) {
        View content = getContentView();
        // The popup has not been shown yet and has no size, so the content is measured unbounded
        // to learn its width and height before placing it.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at screen (600, 1000), 60 px high, with 200×40 content gives x = 400
        // and y = 1000 + (60 − 40) / 2 = 1010, so the popup's right edge meets the anchor's left
        // edge and their vertical centres match.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(),
                location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2);
    }
}
