/*
 * Plain holder for one nearby-user entry: user id, nick name, sex flag, position and image source,
 * all as strings. The distance is kept twice, as a double in distance_flag and as display text in
 * distance. The sample comment shows 2.47 next to "2.5km". Follower and fan counts are also stored
 * as text, so nothing here validates or converts any value.
 */
package com.drabeto.learncenter.bean;

public class NearbyDataBean {
    /**
     * sex_flag : 人
     * distance_flag : 2.47
     * distance : 2.5km
     * follow_num : 1
     * funs_num : 0
     */

    private String user_id;
    private String nick_name;
    private String sex_flag;
    private String position;
    private String imgsrc;
    /**
     * This is the only numeric field in the class. Any ordering or arithmetic by distance has to
     * use it, because distance is plain text.
     */
    private double distance_flag;
    private String distance;
    /**
     * Kept as a String although the sample value is 1. Counting or comparing follow_num or
     * funs_num needs parsing first.
     */
    private String follow_num;
    private String funs_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex_flag() {
        return sex_flag;
    }

    public void setSex_flag(String sex_flag) {
        this.sex_flag = sex_flag;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getFuns_num() {
        return funs_num;
    }

    public void setFuns_num(String funs_num) {
        this.funs_num = funs_num;
    }
}
