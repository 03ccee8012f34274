/*
 * Holds one training or activity list row: id, title, poster, start time text, area and fee.
 */
package com.drabeto.learncenter.bean;

/** One training/activity list item; fee "0" = free. */
public class TrainApplyListDataBean {
    private String id;
    private String title;
    private String poster;
    private String begin_time_ext;
    private String area;
    /**
     * Text, so the free case is the exact string "0". A value such as "0.00" would not equal it.
     */
    private String fee;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPoster() { return poster; }

    public String getBegin_time_ext() { return begin_time_ext; }

    public String getArea() { return area; }

    public String getFee() { return fee; }
}
