package com.drabeto.learncenter.bean;

import java.util.List;

/** One comment; status "1" marks the accepted answer. */
public class CommentsDataBean {
    private String id;
    private String comment_user_img;
    private String comment_user_name;
    private String content;
    private String add_time;
    private String status;
    private List<ReplyBean> reply;

    public String getId() { return id; }

    public String getComment_user_img() { return comment_user_img; }

    public String getComment_user_name() { return comment_user_name; }

    public String getContent() { return content; }

    public String getAdd_time() { return add_time; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public List<ReplyBean> getReply() { return reply; }

    public static class ReplyBean {
        private String reply;

        public String getReply() { return reply; }
    }
}
