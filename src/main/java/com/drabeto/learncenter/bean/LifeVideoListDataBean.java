/*
 * Holds one video both as a list row and as its detail: title, images, uploader, counts, the
 * playable site and the share fields. The int counters and flags read 0 when never set, while
 * played_num stays text.
 */
package com.drabeto.learncenter.bean;

/** One life video (list item and detail); site is the video URL. Also the veltanex EasyTalkVideo (sygt/video, is_system 1 = built in). */
public class LifeVideoListDataBean {
    private String id;
    private String title;
    private String imgsrc;
    private String cover;
    private String avatar_img;
    private String nick_name;
    private String add_time;
    /**
     * top_num is an int while played_num is a String, so only top_num can be used in arithmetic
     * without parsing.
     */
    private int top_num;
    private int is_top;
    private String played_num;
    private String site;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;
    /**
     * An int flag that reads 0 when never set. That is not the built-in value 1, so a missing
     * value counts as not built in.
     */
    private int is_system;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getCover() { return cover; }

    public String getAvatar_img() { return avatar_img; }

    public String getNick_name() { return nick_name; }

    public String getAdd_time() { return add_time; }

    public int getTop_num() { return top_num; }

    public int getIs_top() { return is_top; }

    public String getPlayed_num() { return played_num; }

    public String getSite() { return site; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }

    public int getIs_system() { return is_system; }
}
