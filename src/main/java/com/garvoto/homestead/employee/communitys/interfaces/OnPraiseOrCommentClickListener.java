package com.garvoto.homestead.employee.communitys.interfaces;

import com.garvoto.homestead.employee.communitys.adapters.FriendCircleAdapter;
import com.garvoto.homestead.employee.communitys.beans.community_beans;

/**
 * Praise and comment taps on a feed item. The praise/comment popup knows only the position, so it
 * passes null for the post and its holder.
 */
public interface OnPraiseOrCommentClickListener {
    void onPraiseClick(int position);

    void onCommentClick(int position, community_beans communityBean, FriendCircleAdapter.BaseFriendCircleViewHolder holder);
}
