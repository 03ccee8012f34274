package com.veltanex.veltanex.bean;

import java.util.List;

/**
 * One forum post of a list (forum/lists, collect/lists); also drabeto's TzDataBean.
 * is_best "1" = featured, is_top 1 = liked by me; top_num is the like count as text.
 */
public class Forum {

    private String id;
    private String user_id;
    private String title;
    private String nick_name;
    private String imgsrc;
    private String add_time;
    private String comment_num;
    private String top_num;
    private String is_best;
    private int is_top;
    private List<String> imglist;
    private List<String> thumbList;

    public String getId() { return id; }

    public String getUser_id() { return user_id; }

    public String getTitle() { return title; }

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getAdd_time() { return add_time; }

    public String getComment_num() { return comment_num; }

    public String getTop_num() { return top_num; }

    public void setTop_num(String top_num) { this.top_num = top_num; }

    public String getIs_best() { return is_best; }

    public int getIs_top() { return is_top; }

    public List<String> getImglist() { return imglist; }

    public List<String> getThumbList() { return thumbList; }
}
