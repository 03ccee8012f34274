package com.drabeto.learncenter.bean;

import java.util.List;

/** Detail of a training/activity; content is HTML, is_enroll/is_collect 0 = not yet. */
public class TrainApplyDetailDataBean {
    private String poster;
    private String content;
    private String contact1;
    private String place;
    private String begin_time;
    private String end_time;
    private String fee;
    private int is_enroll;
    private int is_collect;
    private List<EnrollListBean> enrollList;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getPoster() { return poster; }

    public String getContent() { return content; }

    public String getContact1() { return contact1; }

    public String getPlace() { return place; }

    public String getBegin_time() { return begin_time; }

    public String getEnd_time() { return end_time; }

    public String getFee() { return fee; }

    public int getIs_enroll() { return is_enroll; }

    public int getIs_collect() { return is_collect; }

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
