/*
 * Holds the token and user id returned by a sign-in, read through getters only.
 */
package com.drabeto.learncenter.bean;

public class LoginDataBean {
    private String token;
    private String user_id;

    public String getToken() { return token; }

    public String getUser_id() { return user_id; }
}
