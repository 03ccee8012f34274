/*
 * Holds another user's profile head: name, avatar in two sizes, position, follow and fan counts,
 * and whether the viewer follows them.
 */
package com.drabeto.learncenter.bean;

/** Another user's profile head (user/baseDetail); is_follow 0 = not followed. Also the veltanex BaseUserInfo. */
public class PersonCenterDataBean {
    private String id;
    private String nick_name;
    private String imgsrc;
    private String max_img_src;
    private String position_name;
    private String follow_num;
    private String funs_num;
    /**
     * An int, so a missing value reads 0, which is the not-followed state. The counts beside it
     * stay text.
     */
    private int is_follow;

    public String getId() { return id; }

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getMax_img_src() { return max_img_src; }

    public String getPosition_name() { return position_name; }

    public String getFollow_num() { return follow_num; }

    public String getFuns_num() { return funs_num; }

    public int getIs_follow() { return is_follow; }
}
