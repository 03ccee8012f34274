package com.drabeto.learncenter.bean;

import java.util.List;

public class InviteDetailDataBean {
    private String user_id;
    private String company_name;
    private String salary_name;
    private String workyear_name;
    private String location_name;
    private String education_name;
    private String place;
    private String content;
    private List<String> welfare_arr;
    private List<String> imglist;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getUser_id() { return user_id; }

    public String getCompany_name() { return company_name; }

    public String getSalary_name() { return salary_name; }

    public String getWorkyear_name() { return workyear_name; }

    public String getLocation_name() { return location_name; }

    public String getEducation_name() { return education_name; }

    public String getPlace() { return place; }

    public String getContent() { return content; }

    public List<String> getWelfare_arr() { return welfare_arr; }

    public List<String> getImglist() { return imglist; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
