/*
 * Holds one received resume as two nested parts. user carries the sender's id and avatar, and
 * resume carries name, age, position, mobile, education and work years. Either part is null if it
 * was never filled, so check each one before reading it.
 */
package com.drabeto.learncenter.bean;

/** A resume received for one of the user's job postings: sender (user) and resume. */
public class ReciveResumeDataBean {
    private String add_time;
    private UserBean user;
    private ResumeBean resume;

    public String getAdd_time() { return add_time; }

    public UserBean getUser() { return user; }

    public ResumeBean getResume() { return resume; }

    public static class UserBean {
        private String id;
        private String imgsrc;

        public String getId() { return id; }

        public String getImgsrc() { return imgsrc; }
    }

    /**
     * age and work_year are text, not numbers, so they need parsing before any arithmetic.
     */
    public static class ResumeBean {
        private String real_name;
        private String age;
        private String position;
        private String mobile;
        private String education;
        private String work_year;

        public String getReal_name() { return real_name; }

        public String getAge() { return age; }

        public String getPosition() { return position; }

        public String getMobile() { return mobile; }

        public String getEducation() { return education; }

        public String getWork_year() { return work_year; }
    }
}
