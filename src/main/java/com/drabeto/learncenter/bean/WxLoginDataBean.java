package com.drabeto.learncenter.bean;

/** Answer of passport/wxLogin: unionId when no account is linked yet, else token and user_id. */
public class WxLoginDataBean {
    private String unionId;
    private String token;
    private String user_id;

    public String getUnionId() { return unionId; }

    public String getToken() { return token; }

    public String getUser_id() { return user_id; }
}
