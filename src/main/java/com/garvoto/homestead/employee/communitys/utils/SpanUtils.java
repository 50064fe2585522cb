/*
 * Builds the styled text of a feed post's praise line and of its comment lines as
 * SpannableStringBuilders. Both public builders pass every user name through appendName. It
 * appends the name and covers exactly those characters with a ClickableSpan, drawn blue with no
 * underline, which shows the name in a toast when tapped. In a comment the body also gets web
 * links marked by Linkify. Names and links react only when the TextView showing the text has a
 * movement method that forwards taps.
 */
package com.garvoto.homestead.employee.communitys.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import com.garvoto.homestead.employee.communitys.beans.community_beans;

import java.util.List;

/**
 * Praise and comment texts of the feed: user names are clickable, links in a comment open.
 */
public class SpanUtils {

    /**
     * "♥ name, name, ..." for a post's praise list.
     */
    public static SpannableStringBuilder makePraiseSpan_now(Context context, List<community_beans.PostsPraiseList> praiseList) {
        // The heart and a space come first, so the first name starts at offset 2; an empty list
        // yields just "♥ ".
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        for (int i = 0; i < praiseList.size(); i++) {
            // The separator goes only between names: for A and B the text is "♥ A, B".
            if (i > 0) {
                builder.append(", ");
            }
            appendName(context, builder, praiseList.get(i).getPAccountName());
        }
        return builder;
    }

    /**
     * "name: content", or "name 回复 beReplyName: content" when the comment answers someone.
     */
    public static SpannableStringBuilder makeCommentSpan(Context context, String name, String beReplyName, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(context, builder, name);
        if (!TextUtils.isEmpty(beReplyName)) {
            builder.append(" 回复 ");
            appendName(context, builder, beReplyName);
        }
        builder.append(": ");
        // Wrapping the content in a SpannableString gives Linkify a Spannable to add URLSpans to,
        // and appending a Spanned carries those spans into the builder.
        SpannableString contentSpan = new SpannableString(content);
        Linkify.addLinks(contentSpan, Linkify.WEB_URLS);
        builder.append(contentSpan);
        return builder;
    }

    private static void appendName(Context context, SpannableStringBuilder builder, String name) {
        // The start is taken before the append, so the span covers only the name's characters,
        // from start to the new length.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(context, name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState replaces the default link look, which would use the
                // link colour and an underline.
                ds.setColor(Color.parseColor("#576B95"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
