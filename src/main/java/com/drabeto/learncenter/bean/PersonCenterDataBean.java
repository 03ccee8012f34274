package com.drabeto.learncenter.bean;

/** Another user's profile head; is_follow 0 = not followed. */
public class PersonCenterDataBean {
    private String nick_name;
    private String imgsrc;
    private String follow_num;
    private String funs_num;
    private int is_follow;

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getFollow_num() { return follow_num; }

    public String getFuns_num() { return funs_num; }

    public int getIs_follow() { return is_follow; }
}
