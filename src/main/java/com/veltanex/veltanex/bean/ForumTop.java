package com.veltanex.veltanex.bean;

/** One user who liked a forum post (forum/topList). */
public class ForumTop {

    private String top_user_id;
    private User_infoBean user_info;

    public String getTop_user_id() { return top_user_id; }

    public User_infoBean getUser_info() { return user_info; }

    public static class User_infoBean {
        private String imgsrc;

        public String getImgsrc() { return imgsrc; }
    }
}
