/*
 * Holds one record that links user ids such as user_id and followed_user_id, stored as mutable
 * fields with a getter and setter each. No method here derives, converts or checks a value.
 */
package com.veltanex.veltanex.bean;

public class MyFocus {

    /**
     * Every field except the two friend ints is a String, so any numeric or flag-like value
     * arrives as unparsed text and callers must convert it themselves.
     */
    private String nick_name;
    private String id;
    private String sex;
    private String imgsrc;
    private String content;
    private String follow;
    private String followed_user_id;
    private String user_id;
    private String fun;
    private String add_time;
    private String is_both;
    private String position;
    private String position_name;
    /**
     * isFriend and is_friend are two separate fields with separate accessors. Setting one leaves
     * the other at its default of 0.
     */
    private int isFriend;
    private int is_friend;

    /**
     * Accessors are not in field declaration order, so when adding or renaming a field, check both
     * the declaration block and the accessor list.
     */
    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accessor pair for is_friend. The pair for isFriend further down works on the other field.
     */
    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getFollowed_user_id() {
        return followed_user_id;
    }

    public void setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFun() {
        return fun;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_both() {
        return is_both;
    }

    public void setIs_both(String is_both) {
        this.is_both = is_both;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    /**
     * Accessor pair for isFriend, independent of getIs_friend and setIs_friend.
     */
    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
