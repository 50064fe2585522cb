/*
 * Holds one community post as plain mutable state: counters, poster and content strings, creation
 * and modification times, flag strings, and two nested lists of per-user records. It also carries
 * commentBeans and praiseSpan for display. Every accessor only reads or assigns its field, with no
 * validation, defaulting or copying. Lists and the span are therefore shared by reference with
 * whoever set them, and nothing synchronizes access to any field.
 */
package com.garvoto.homestead.employee.communitys.beans;

import android.text.SpannableStringBuilder;

import java.util.List;

public class community_beans {
    /**
     * Numeric fields default to 0 until set, so an unset count reads as zero, while unset String
     * and list fields read as null.
     */
    private int replayCount;
    public String getPpStatus() {
        return ppStatus;
    }

    public void setPpStatus(String ppStatus) {
        this.ppStatus = ppStatus;
    }

    private int praiseCount;
    private String ppStatus;
    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    /**
     * getCommentBeans returns the same list the setter was given, so changes made through either
     * reference show up in both.
     */
    private List<CommentBean> commentBeans;

    public void setPraiseSpan(SpannableStringBuilder praiseSpan) {
        this.praiseSpan = praiseSpan;
    }

    public SpannableStringBuilder getPraiseSpan() {
        return praiseSpan;
    }

    /**
     * A SpannableStringBuilder is mutable and stored by reference, so appending to the span
     * returned by getPraiseSpan alters the one held here.
     */
    private SpannableStringBuilder praiseSpan;
    /****************基本参数*****************/
    int pId;
    private String account;
    private String posterNickName;
    private String posterImgAddress;
    private String content;
    private String imgAddress;
    /**
     * The post's creation time is a long, while gmtModify and both times on the nested records are
     * Strings, so callers handle converting between the two forms.
     */
    private long gmtCreate;
    private String gmtModify;
    /**
     * status, isTop and the other flag fields are plain Strings, so callers compare them by
     * content, and an unset flag is null rather than a default value.
     */
    private String status;
    private String isTop;
    private int viewCount;

    /**
     * pId is package-private as well as having accessors, so classes in the beans package can read
     * or write it without going through setPId.
     */
    public void setPId(int pId) {
        this.pId = pId;
    }

    public int getPId() {
        return pId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setPosterNickName(String posterNickName) {
        this.posterNickName = posterNickName;
    }

    public String getPosterNickName() {
        return posterNickName;
    }

    public void setPosterImgAddress(String posterImgAddress) {
        this.posterImgAddress = posterImgAddress;
    }

    public String getPosterImgAddress() {
        return posterImgAddress;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    public String getComNo() {
        return comNo;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComName() {
        return comName;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getSorts() {
        return sorts;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsHot() {
        return isHot;
    }

    /**
     * These fields are declared after their accessors but behave the same way and stay null until
     * set.
     */
    private String comNo;
    private String comName;
    private String sorts;
    private String isHot;

    /****************PostsPraiseList*****************/
    private List<PostsPraiseList> postsPraiseList;

    /**
     * The caller's list is stored directly, and a null list stays null, so readers must check it
     * before iterating.
     */
    public void setPostsPraiseList(List<PostsPraiseList> postsPraiseList) {
        this.postsPraiseList = postsPraiseList;
    }

    public List<PostsPraiseList> getPostsPraiseList() {
        return postsPraiseList;
    }

    /**
     * One entry of postsPraiseList; being static, it can be created and filled without any
     * community_beans instance.
     */
    public static class PostsPraiseList {
        private String gmtCreate;

        private String gmtModify;

        /**
         * ppId is an int, so an unset value reads as 0.
         */
        private int ppId;

        /**
         * pId is a String here, while the post and PostsReplyList hold it as an int, so matching a
         * praise entry to its post needs a conversion.
         */
        private String pId;

        private String pAccount;

        private String pAccountName;

        private String pStatus;

        /**
         * Both times on this record are Strings, unlike the post's long gmtCreate.
         */
        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtModify(String gmtModify) {
            this.gmtModify = gmtModify;
        }

        public String getGmtModify() {
            return gmtModify;
        }

        public void setPpId(int ppId) {
            this.ppId = ppId;
        }

        public int getPpId() {
            return ppId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public String getPId() {
            return pId;
        }

        public void setPAccount(String pAccount) {
            this.pAccount = pAccount;
        }

        public String getPAccount() {
            return pAccount;
        }

        public void setPAccountName(String pAccountName) {
            this.pAccountName = pAccountName;
        }

        public String getPAccountName() {
            return pAccountName;
        }

        public void setPStatus(String pStatus) {
            this.pStatus = pStatus;
        }

        public String getPStatus() {
            return pStatus;
        }
    }
    /****************PostsReplyList*****************/
    public void setPostsReplyList(List<PostsReplyList> postsReplyList) {
        // The setter comes before the field it assigns; Java allows this, so declaration order has
        // no effect.
        this.postsReplyList = postsReplyList;
    }
    private List<PostsReplyList> postsReplyList;
    public List<PostsReplyList> getPostsReplyList() {
        return postsReplyList;
    }


    /**
     * One entry of postsReplyList, holding its author fields, content, status and the account it
     * answers, all unset until assigned.
     */
    public static class PostsReplyList {
        private String gmtCreate;

        private String gmtModify;

        private int prId;

        /**
         * An int like the post's own pId, so it can be compared with community_beans.getPId()
         * without conversion.
         */
        private int pId;

        private String rAccount;

        private String rAccountName;

        private String content;

        private String rStatus;

        /**
         * beReplyAccount and beReplyAccountName stay null when a reply has no target set, so
         * display code must allow for that.
         */
        private String beReplyAccount;

        private String beReplyAccountName;

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtModify(String gmtModify) {
            this.gmtModify = gmtModify;
        }

        public String getGmtModify() {
            return gmtModify;
        }

        public void setPrId(int prId) {
            this.prId = prId;
        }

        public int getPrId() {
            return prId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public int getPId() {
            return pId;
        }

        public void setRAccount(String rAccount) {
            this.rAccount = rAccount;
        }

        public String getRAccount() {
            return rAccount;
        }

        public void setRAccountName(String rAccountName) {
            this.rAccountName = rAccountName;
        }

        public String getRAccountName() {
            return rAccountName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setRStatus(String rStatus) {
            this.rStatus = rStatus;
        }

        public String getRStatus() {
            return rStatus;
        }

        public void setBeReplyAccount(String beReplyAccount) {
            this.beReplyAccount = beReplyAccount;
        }

        public String getBeReplyAccount() {
            return beReplyAccount;
        }

        public void setBeReplyAccountName(String beReplyAccountName) {
            this.beReplyAccountName = beReplyAccountName;
        }

        public String getBeReplyAccountName() {
            return beReplyAccountName;
        }
    }
}
