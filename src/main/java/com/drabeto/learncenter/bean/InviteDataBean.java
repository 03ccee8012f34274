package com.drabeto.learncenter.bean;

/** One job posting of the recruit lists (same shape as PullResumeDataBean.RecruitBean). */
public class InviteDataBean {
    private String id;
    private String position;
    private String salary_name;
    private String location_name;
    private String education_name;
    private String workyear_name;
    private String company_name;
    private String company_logo;

    public String getId() { return id; }

    public String getPosition() { return position; }

    public String getSalary_name() { return salary_name; }

    public String getLocation_name() { return location_name; }

    public String getEducation_name() { return education_name; }

    public String getWorkyear_name() { return workyear_name; }

    public String getCompany_name() { return company_name; }

    public String getCompany_logo() { return company_logo; }
}
