/*
 * Read-only holder for one job posting's detail, with private fields and only getters. Without
 * setters or name annotations, a deserializer such as Gson fills each field from the JSON key of
 * the same name. Renaming a field therefore stops that key from being read. Any key missing from
 * the answer leaves its field null.
 */
package com.veltanex.veltanex.bean;

import java.util.List;

/**
 * Detail of a job posting (recruit/detail); also drabeto's InviteDetailDataBean.
 * education, salary and work_year are choice ids, the *_name fields their texts;
 * welfare holds welfare ids, welfare_arr their names; is_auth "3" = certified.
 */
public class JobDetail {

    /**
     * Poster and company fields come first. The logo and image fields hold picture addresses as
     * text.
     */
    private String user_id;
    private String nick_name;
    private String userImgSrc;
    private String organize_id;
    private String position;
    private String company_name;
    private String company_logo;
    private String is_auth;
    private String content;
    private String address;
    private String place;
    /**
     * location_id and location_name, like the other id/name pairs below, arrive side by side, so
     * neither is derived from the other here.
     */
    private String location_id;
    private String location_name;
    private String education;
    private String education_name;
    private String salary;
    private String salary_name;
    private String work_year;
    private String workyear_name;
    /**
     * Each list is null, not empty, when its key is absent, so a caller must check before
     * iterating.
     */
    private List<String> imglist;
    private List<String> welfare;
    private List<String> welfare_arr;
    /**
     * The four share fields are carried as sent and are not combined or checked here.
     */
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getUser_id() { return user_id; }

    public String getNick_name() { return nick_name; }

    public String getUserImgSrc() { return userImgSrc; }

    public String getOrganize_id() { return organize_id; }

    public String getPosition() { return position; }

    public String getCompany_name() { return company_name; }

    public String getCompany_logo() { return company_logo; }

    public String getIs_auth() { return is_auth; }

    public String getContent() { return content; }

    public String getAddress() { return address; }

    public String getPlace() { return place; }

    public String getLocation_id() { return location_id; }

    public String getLocation_name() { return location_name; }

    public String getEducation() { return education; }

    public String getEducation_name() { return education_name; }

    public String getSalary() { return salary; }

    public String getSalary_name() { return salary_name; }

    public String getWork_year() { return work_year; }

    public String getWorkyear_name() { return workyear_name; }

    public List<String> getImglist() { return imglist; }

    public List<String> getWelfare() { return welfare; }

    public List<String> getWelfare_arr() { return welfare_arr; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
