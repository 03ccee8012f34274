package com.drabeto.learncenter.bean;

/** Answer of public/getRongToken: the RongCloud IM token. */
public class RongYunDataBean {
    private String token;

    public String getToken() { return token; }
}
