/*
 * Holds a full resume: personal fields, a location that carries only an area name, and lists of
 * education and work entries. Only the two entry classes implement Parcelable. Each one writes its
 * string fields to a Parcel in one fixed order and reads them back in the same order in its Parcel
 * constructor, which its CREATOR calls. The outer bean and LocationBean have no Parcel support.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The user's resume with its education (edu_list) and work (work_list) entries; the entries go through Intents. */
public class VitaDetailDataBean {
    private String id;
    private String real_name;
    private String age;
    private String mobile;
    private String education;
    private String work_year;
    private String position;
    private String salary;
    private String advantage;
    /**
     * A nested object that holds only the area name. It is null when unset, so check it before
     * calling getAreaname.
     */
    private LocationBean location;
    /**
     * Both entry lists are null unless filled from outside; nothing here replaces null with an
     * empty list.
     */
    private List<EduListBean> edu_list;
    private List<WorkListBean> work_list;

    public String getId() { return id; }

    public String getReal_name() { return real_name; }

    public String getAge() { return age; }

    public String getMobile() { return mobile; }

    public String getEducation() { return education; }

    public String getWork_year() { return work_year; }

    public String getPosition() { return position; }

    public String getSalary() { return salary; }

    public String getAdvantage() { return advantage; }

    public LocationBean getLocation() { return location; }

    public List<EduListBean> getEdu_list() { return edu_list; }

    public List<WorkListBean> getWork_list() { return work_list; }

    public static class LocationBean {
        private String areaname;

        public String getAreaname() { return areaname; }
    }

    /** is_formal "1" = full-time study; diploma is the education id, diploma_txt its name. */
    public static class EduListBean implements Parcelable {
        private String id;
        private String school_name;
        private String profession;
        private String start_time;
        private String end_time;
        private String diploma;
        private String diploma_txt;
        private String is_formal;
        private String time_interval;

        /**
         * The only constructor, so every entry is built from a Parcel. It must read the nine
         * strings in exactly the order writeToParcel writes them, from id to time_interval. If the
         * reads of school_name and profession were swapped, each value would land in the other
         * field with no error, because a Parcel keeps no field names.
         */
        protected EduListBean(Parcel in) {
            id = in.readString();
            school_name = in.readString();
            profession = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            diploma = in.readString();
            diploma_txt = in.readString();
            is_formal = in.readString();
            time_interval = in.readString();
        }

        /**
         * writeString accepts null and readString then returns null, so an unset field comes back
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(school_name);
            dest.writeString(profession);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(diploma);
            dest.writeString(diploma_txt);
            dest.writeString(is_formal);
            dest.writeString(time_interval);
        }

        /**
         * 0 means the parcel carries no file descriptors; only strings are written.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Android finds this static field by name when it rebuilds an entry from a Parcel, for
         * example when reading one back from an Intent. createFromParcel hands the parcel to the
         * constructor above.
         */
        public static final Creator<EduListBean> CREATOR = new Creator<EduListBean>() {
            @Override
            public EduListBean createFromParcel(Parcel in) { return new EduListBean(in); }

            // Returns a typed array of the given size with every slot null.
            @Override
            public EduListBean[] newArray(int size) { return new EduListBean[size]; }
        };

        public String getId() { return id; }

        public String getSchool_name() { return school_name; }

        public String getProfession() { return profession; }

        public String getStart_time() { return start_time; }

        public String getEnd_time() { return end_time; }

        public String getDiploma() { return diploma; }

        public String getDiploma_txt() { return diploma_txt; }

        public String getIs_formal() { return is_formal; }

        public String getTime_interval() { return time_interval; }
    }

    /** postion (sic) is the server's key for the job title. */
    public static class WorkListBean implements Parcelable {
        private String id;
        private String company_name;
        private String postion;
        private String start_time;
        private String end_time;
        private String time_interval;

        /**
         * Mirrors writeToParcel with six strings in this order: id, company_name, postion,
         * start_time, end_time, time_interval. A new field must be added at the same position in
         * both methods.
         */
        protected WorkListBean(Parcel in) {
            id = in.readString();
            company_name = in.readString();
            postion = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            time_interval = in.readString();
        }

        /**
         * Writes in the same order the constructor reads; a null field is written and read back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(company_name);
            dest.writeString(postion);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(time_interval);
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * The static creator Android needs to rebuild a WorkListBean; it calls the Parcel
         * constructor.
         */
        public static final Creator<WorkListBean> CREATOR = new Creator<WorkListBean>() {
            @Override
            public WorkListBean createFromParcel(Parcel in) { return new WorkListBean(in); }

            @Override
            public WorkListBean[] newArray(int size) { return new WorkListBean[size]; }
        };

        public String getId() { return id; }

        public String getCompany_name() { return company_name; }

        public String getPostion() { return postion; }

        public String getStart_time() { return start_time; }

        public String getEnd_time() { return end_time; }

        public String getTime_interval() { return time_interval; }
    }
}
