/*
 * Holds one sent resume: its own id, the id of the posting it went to, and a nested summary of
 * that posting. RecruitBean repeats the display fields of a posting row but has no id of its own,
 * so recruit_id is the only link back to the posting.
 */
package com.drabeto.learncenter.bean;

/** A resume the user sent, with the job posting it went to (user/deliverResume). Also the veltanex MyDeliver. */
public class PullResumeDataBean {
    private String id;
    private String recruit_id;
    /**
     * Null when the posting part was not filled; check it before reading company or salary.
     */
    private RecruitBean recruit;

    public String getId() { return id; }

    public String getRecruit_id() { return recruit_id; }

    public RecruitBean getRecruit() { return recruit; }

    public static class RecruitBean {
        private String position;
        private String salary_name;
        private String location_name;
        private String education_name;
        private String workyear_name;
        private String company_name;
        private String company_logo;

        public String getPosition() { return position; }

        public String getSalary_name() { return salary_name; }

        public String getLocation_name() { return location_name; }

        public String getEducation_name() { return education_name; }

        public String getWorkyear_name() { return workyear_name; }

        public String getCompany_name() { return company_name; }

        public String getCompany_logo() { return company_logo; }
    }
}
