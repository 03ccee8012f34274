/*
 * Holds one training or activity detail: poster, HTML content, contacts, place, two pairs of time
 * fields, fee, counts, flags, the enrolled users' avatars and the share fields. The flags are ints
 * and read 0 when never set. setIs_collect is the only setter, so the collect state can be changed
 * on the loaded object.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/**
 * Detail of a training/activity (train/detail); content is HTML, is_enroll/is_collect 0 = not yet.
 * Also the veltanex ActDetails (title, time_start/time_end, contact2, user_name, enroll_num,
 * collect_num, location_id).
 */
public class TrainApplyDetailDataBean {
    private String title;
    private String poster;
    private String content;
    private String contact1;
    private String place;
    /**
     * begin_time/end_time and time_start/time_end are separate fields. This class does not copy
     * one pair into the other, so one pair may be null while the other holds values.
     */
    private String begin_time;
    private String end_time;
    private String time_start;
    private String time_end;
    private String contact2;
    private String user_name;
    /**
     * The counts are kept as text, so raising one by one after an enroll or a collect needs
     * parsing first.
     */
    private String enroll_num;
    private String collect_num;
    private String location_id;
    private String fee;
    /**
     * Reads 0 when never set, which matches the not-yet value.
     */
    private int is_enroll;
    private int is_collect;
    /**
     * Each entry carries only an avatar URL. The list is null unless it is filled from outside.
     */
    private List<EnrollListBean> enrollList;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getTitle() { return title; }

    public String getPoster() { return poster; }

    public String getContent() { return content; }

    public String getContact1() { return contact1; }

    public String getPlace() { return place; }

    public String getBegin_time() { return begin_time; }

    public String getEnd_time() { return end_time; }

    public String getTime_start() { return time_start; }

    public String getTime_end() { return time_end; }

    public String getContact2() { return contact2; }

    public String getUser_name() { return user_name; }

    public String getEnroll_num() { return enroll_num; }

    public String getCollect_num() { return collect_num; }

    public String getLocation_id() { return location_id; }

    public String getFee() { return fee; }

    public int getIs_enroll() { return is_enroll; }

    public int getIs_collect() { return is_collect; }

    /**
     * The only mutator in the class; it changes this object alone.
     */
    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }

    public List<EnrollListBean> getEnrollList() { return enrollList; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }

    public static class EnrollListBean {
        private String enroll_user_img;

        public String getEnroll_user_img() { return enroll_user_img; }
    }
}
