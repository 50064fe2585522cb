package com.garvoto.homestead.employee.communitys.beans;

import android.text.SpannableStringBuilder;

/**
 * One comment as VerticalCommentWidget shows it: the prebuilt "name [回复 name]: content" text.
 */
public class CommentBean {
    private SpannableStringBuilder commentContentSpan;

    public CommentBean(SpannableStringBuilder commentContentSpan) {
        this.commentContentSpan = commentContentSpan;
    }

    public SpannableStringBuilder getCommentContentSpan() {
        return commentContentSpan;
    }
}
