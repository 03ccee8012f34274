/*
 * Holds one follow relation between two users, with a display name, an avatar and two status
 * strings, read through getters only.
 */
package com.drabeto.learncenter.bean;

public class FollowDataBean {
    private String user_id;
    private String followed_user_id;
    private String nick_name;
    private String imgsrc;
    /**
     * follow and fun are kept as strings, so any flag or count in them has to be parsed by the
     * caller.
     */
    private String follow;
    private String fun;

    public String getUser_id() { return user_id; }

    public String getFollowed_user_id() { return followed_user_id; }

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getFollow() { return follow; }

    public String getFun() { return fun; }
}
