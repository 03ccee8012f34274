/*
 * Holds one job posting row: position, salary, location, education and work-year names, company
 * name and logo, a certification flag and the posting time. Every field is text behind a getter.
 */
package com.drabeto.learncenter.bean;

/** One job posting of the recruit lists (same shape as PullResumeDataBean.RecruitBean); is_auth "3" = certified. Also the veltanex Job.DataBean. */
public class InviteDataBean {
    private String id;
    private String position;
    private String salary_name;
    private String location_name;
    private String education_name;
    private String workyear_name;
    private String company_name;
    private String company_logo;
    /**
     * A text flag. Only "3" is the certified value; null or any other string fails an equals check
     * against it.
     */
    private String is_auth;
    private String add_time;

    public String getId() { return id; }

    public String getPosition() { return position; }

    public String getSalary_name() { return salary_name; }

    public String getLocation_name() { return location_name; }

    public String getEducation_name() { return education_name; }

    public String getWorkyear_name() { return workyear_name; }

    public String getCompany_name() { return company_name; }

    public String getCompany_logo() { return company_logo; }

    public String getIs_auth() { return is_auth; }

    public String getAdd_time() { return add_time; }
}
