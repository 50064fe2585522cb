package com.garvoto.homestead.employee.communitys.others;

import android.content.Context;

import com.garvoto.homestead.employee.communitys.beans.CommentBean;
import com.garvoto.homestead.employee.communitys.beans.community_beans;
import com.garvoto.homestead.employee.communitys.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the community feed: the emoji of the comment box (filled once by init at app start)
 * and the comment texts built from a post's replies.
 */
public class DataCenter {
    public static List<String> emojiDataSources = new ArrayList<>();

    /**
     * The emoticons block U+1F600..U+1F64F.
     */
    public static void init() {
        emojiDataSources.clear();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojiDataSources.add(new String(Character.toChars(codePoint)));
        }
    }

    public static List<CommentBean> makeCommentBeans_now(Context context, List<community_beans.PostsReplyList> replyList) {
        List<CommentBean> commentBeans = new ArrayList<>();
        for (community_beans.PostsReplyList reply : replyList) {
            commentBeans.add(new CommentBean(SpanUtils.makeCommentSpan(context, reply.getRAccountName(), reply.getBeReplyAccountName(), reply.getContent())));
        }
        return commentBeans;
    }
}
