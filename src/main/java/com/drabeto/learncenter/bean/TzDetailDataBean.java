/*
 * Holds the detail of a post or question: author, body, counts, image list, viewer flags and share
 * fields.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/** Detail of a forum post or question; is_follow/is_collect/is_top 0 = not yet. */
public class TzDetailDataBean {
    private String user_id;
    private String imgsrc;
    private String title;
    private String nick_name;
    /**
     * nick_name and user_name are two separate fields; neither is derived from the other here.
     */
    private String user_name;
    private String add_time;
    private String content;
    /**
     * An int, while view_num and comment_num are text, so only top_num supports arithmetic without
     * parsing.
     */
    private int top_num;
    private String view_num;
    private String comment_num;
    /**
     * These three flags are ints with no setters. They read 0 when never set, so any toggle has to
     * be tracked outside this object.
     */
    private int is_follow;
    private int is_collect;
    private int is_top;
    /**
     * Image URLs; null unless filled from outside.
     */
    private List<String> imglist;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getUser_id() { return user_id; }

    public String getImgsrc() { return imgsrc; }

    public String getTitle() { return title; }

    public String getNick_name() { return nick_name; }

    public String getUser_name() { return user_name; }

    public String getAdd_time() { return add_time; }

    public String getContent() { return content; }

    public int getTop_num() { return top_num; }

    public String getView_num() { return view_num; }

    public String getComment_num() { return comment_num; }

    public int getIs_follow() { return is_follow; }

    public int getIs_collect() { return is_collect; }

    public int getIs_top() { return is_top; }

    public List<String> getImglist() { return imglist; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
