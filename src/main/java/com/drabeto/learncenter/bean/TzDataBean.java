package com.drabeto.learncenter.bean;

import java.util.List;

/** One forum post of the list. */
public class TzDataBean {
    private String id;
    private String user_id;
    private String title;
    private String imgsrc;
    private String nick_name;
    private String add_time;
    private String comment_num;
    private List<String> thumbList;

    public String getId() { return id; }

    public String getUser_id() { return user_id; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getNick_name() { return nick_name; }

    public String getAdd_time() { return add_time; }

    public String getComment_num() { return comment_num; }

    public List<String> getThumbList() { return thumbList; }
}
