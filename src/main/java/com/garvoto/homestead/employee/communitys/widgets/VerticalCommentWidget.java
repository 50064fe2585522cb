/*
 * A vertical LinearLayout showing one TextView per comment bean, each set to that bean's prepared
 * span text. addComments reuses the TextViews already present by index, creates any that are
 * missing with a TextMovementMethod so names and links in the spans react to taps, and removes
 * rows past the end of the list. After each call the number of rows equals the number of comments.
 */
package com.garvoto.homestead.employee.communitys.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.communitys.beans.CommentBean;
import com.garvoto.homestead.employee.communitys.span.TextMovementMethod;
import com.garvoto.homestead.employee.communitys.utils.Utils;

import java.util.List;

/**
 * A post's comments, one line of text each, top to bottom. Rows are reused when the widget is
 * bound to another post.
 */
public class VerticalCommentWidget extends LinearLayout {

    public VerticalCommentWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the given comments; with isStartAnimation the rows fade in.
     */
    public void addComments(List<CommentBean> commentBeans, boolean isStartAnimation) {
        for (int i = 0; i < commentBeans.size(); i++) {
            TextView textView;
            // Row i is reused for comment i, whatever it showed before.
            if (i < getChildCount()) {
                textView = (TextView) getChildAt(i);
            } else {
                textView = new TextView(getContext());
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setPadding(0, Utils.dp2px(2), 0, Utils.dp2px(2));
                // Without this movement method the ClickableSpans in the text would not receive
                // taps.
                textView.setMovementMethod(new TextMovementMethod());
                addView(textView);
            }
            textView.setText(commentBeans.get(i).getCommentContentSpan());
            // Every row, reused or new, fades in when isStartAnimation is true.
            Utils.startAlphaAnimation(textView, isStartAnimation);
        }
        // Example: 5 rows and 3 comments remove 2 rows, starting at index 3.
        if (getChildCount() > commentBeans.size()) {
            removeViews(commentBeans.size(), getChildCount() - commentBeans.size());
        }
    }
}
