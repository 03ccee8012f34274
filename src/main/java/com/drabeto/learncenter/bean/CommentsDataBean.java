/*
 * Holds one comment as a data object: private fields read through getters, its replies as a nested
 * list, and one setter for status. The same shape serves several comment lists, so any field that
 * nothing fills keeps Java's default of null, for example mall_goods_id in a forum comment.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/**
 * One comment; status "1" marks the accepted answer. Also the veltanex ForumComment, GoodsComment,
 * VideoComment, MyForumComment (forum_id/title/content) and MyGoodsComment (mall_goods_id).
 */
public class CommentsDataBean {
    private String id;
    private String comment_user_id;
    private String comment_user_img;
    private String comment_user_name;
    private String content;
    private String add_time;
    /**
     * Held as text, so the accepted answer is the string "1", not a number. setStatus is the only
     * setter in the class, so a caller can change this flag on the object it already holds.
     */
    private String status;
    /**
     * No code here assigns reply, so it is null unless it is filled from outside; check for null
     * before iterating.
     */
    private List<ReplyBean> reply;
    private String forum_id;
    private String forum_title;
    private String forum_content;
    private String mall_goods_id;

    public String getId() { return id; }

    public String getComment_user_id() { return comment_user_id; }

    public String getComment_user_img() { return comment_user_img; }

    public String getComment_user_name() { return comment_user_name; }

    public String getContent() { return content; }

    public String getAdd_time() { return add_time; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public List<ReplyBean> getReply() { return reply; }

    public String getForum_id() { return forum_id; }

    public String getForum_title() { return forum_title; }

    public String getForum_content() { return forum_content; }

    public String getMall_goods_id() { return mall_goods_id; }

    /**
     * One reply under a comment. Its reply field has the same name as the outer list but is a
     * separate string.
     */
    public static class ReplyBean {
        private String reply;
        private String reply_user_name;
        private String reply_content;

        public String getReply() { return reply; }

        public String getReply_user_name() { return reply_user_name; }

        public String getReply_content() { return reply_content; }
    }
}
