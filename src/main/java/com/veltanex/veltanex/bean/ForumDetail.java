/*
 * Holds one post's author, text, images, counters and share data. Only top_num and is_collect have
 * setters, so those are the two values a screen can change in place without loading the detail
 * again.
 */
package com.veltanex.veltanex.bean;

import java.util.List;

/** Detail of a forum post (forum/detail); top_num and comment_num are counts as text. */
public class ForumDetail {

    private String user_id;
    private String nick_name;
    private String imgsrc;
    private String title;
    private String content;
    private String add_time;
    private String comment_num;
    private String top_num;
    /**
     * is_top and is_collect are ints, while the counts beside them are strings.
     */
    private int is_top;
    private int is_collect;
    private List<String> imglist;
    /**
     * The four share fields have only getters; they are read exactly as loaded with the detail.
     */
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getUser_id() { return user_id; }

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getAdd_time() { return add_time; }

    public String getComment_num() { return comment_num; }

    public String getTop_num() { return top_num; }

    public void setTop_num(String top_num) { this.top_num = top_num; }

    public int getIs_top() { return is_top; }

    public int getIs_collect() { return is_collect; }

    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }

    public List<String> getImglist() { return imglist; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
