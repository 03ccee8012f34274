/*
 * Holds the personal part of a resume. Education and work years each appear twice: as display text
 * in education and work_year, and as a separate id in edu_id and work_id.
 */
package com.drabeto.learncenter.bean;

/** Personal part of the user's resume. */
public class ReumeInfoDataBean {
    private String real_name;
    private String birthday;
    private String mobile;
    private String education;
    private String edu_id;
    private String work_year;
    private String work_id;

    public String getReal_name() { return real_name; }

    public String getBirthday() { return birthday; }

    public String getMobile() { return mobile; }

    public String getEducation() { return education; }

    public String getEdu_id() { return edu_id; }

    public String getWork_year() { return work_year; }

    public String getWork_id() { return work_id; }
}
