/*
 * Holds one record of a nearby user list as mutable fields with a getter and setter each. It
 * performs no formatting, parsing or conversion of any value.
 */
package com.veltanex.veltanex.bean;

public class NearBy {

    private String position_name;
    private String position;
    private String nick_name;
    /**
     * follow_num and funs_num are Strings, so callers must parse them before any arithmetic or
     * numeric comparison.
     */
    private String follow_num;
    /**
     * distance is a String and distance_flag is a double. The class keeps them apart and never
     * derives one from the other, so each must be set on its own.
     */
    private String distance;
    private String imgsrc;
    /**
     * distance_flag reads as 0.0 when never set, which cannot be told apart from a real zero.
     */
    private double distance_flag;
    private String funs_num;
    private String user_id;
    /**
     * sex_flag is an int that reads as 0 when unset. Its values are not checked here.
     */
    private int sex_flag;

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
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

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public double getDistance_flag() {
        return distance_flag;
    }

    public void setDistance_flag(double distance_flag) {
        this.distance_flag = distance_flag;
    }

    public String getFuns_num() {
        return funs_num;
    }

    public void setFuns_num(String funs_num) {
        this.funs_num = funs_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getSex_flag() {
        return sex_flag;
    }

    public void setSex_flag(int sex_flag) {
        this.sex_flag = sex_flag;
    }
}
