/*
 * Carries one resume, made up of personal string fields, a nested location record and lists of
 * work and education entries, and lets Android move it through a Parcel. Each of the four classes
 * follows the same pattern: plain accessors, a writeToParcel that writes fields in a fixed order,
 * a Parcel constructor that reads them back in that same order, and a static CREATOR the framework
 * uses to rebuild instances. The outer writeToParcel hands location_az and both lists to the
 * nested classes' own parcel code. Changing any field list therefore means updating both parcel
 * methods of that class.
 */
package com.veltanex.veltanex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields except location_az and the two lists are Strings, so dates, ages, salary and ids stay
 * as text and are never parsed in this class.
 */
public class MyResume implements Parcelable {

    private String id;
    private String user_id;
    private String real_name;
    private String birthday;
    private String education;
    private String work_year;
    private String mobile;
    private String salary;
    private String position;
    private String location_id;
    private String advantage;
    private String add_time;
    private String mail;
    private String sex;
    /**
     * birthdayStr and age are stored independently of birthday. Nothing here derives one from
     * another, so a caller that changes birthday must update the others itself.
     */
    private String birthdayStr;
    private String age;
    private String edu_id;
    private String work_id;
    /**
     * Stays null until set. writeToParcel passes it through writeParcelable, which records its
     * class so the reader can locate Location_azBean.CREATOR.
     */
    private Location_azBean location_az;
    private String imgsrc;
    /**
     * Both lists are null after the no-arg constructor until a setter runs. The Parcel constructor
     * always replaces them with new ArrayLists.
     */
    private  List<WorkListBean> work_list;
    private  List<EduListBean> edu_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEdu_id() {
        return edu_id;
    }

    public void setEdu_id(String edu_id) {
        this.edu_id = edu_id;
    }

    /**
     * The only reader of work_id, named isWork_id rather than getWork_id even though it returns a
     * String, so callers must use this name.
     */
    public String isWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public Location_azBean getLocation_az() {
        return location_az;
    }

    public void setLocation_az(Location_azBean location_az) {
        this.location_az = location_az;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }


    /**
     * The getter and setter share the list reference without copying it, so changes made through
     * either side show up in this resume.
     */
    public List<WorkListBean> getWork_list() {
        return work_list;
    }

    public void setWork_list(List<WorkListBean> work_list) {
        this.work_list = work_list;
    }

    public List<EduListBean> getEdu_list() {
        return edu_list;
    }

    public void setEdu_list(List<EduListBean> edu_list) {
        this.edu_list = edu_list;
    }

    /**
     * Location record nested in a resume. All ten fields are Strings, lng and lat included, so
     * coordinates must be parsed by the caller.
     */
    public static class Location_azBean implements Parcelable {

        private String id;
        private String areaname;
        private String is_province;
        private String parentid;
        private String shortname;
        private String lng;
        private String lat;
        private String level;
        private String letter;
        private String pinyin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getIs_province() {
            return is_province;
        }

        public void setIs_province(String is_province) {
            this.is_province = is_province;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, so no special content flag
         * applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten strings in declaration order, and the Parcel constructor below must read
         * them in exactly this order because a Parcel carries no field names. For example, if a
         * new field were written after id but not read, areaname would receive that value and
         * every later field would shift by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.areaname);
            dest.writeString(this.is_province);
            dest.writeString(this.parentid);
            dest.writeString(this.shortname);
            dest.writeString(this.lng);
            dest.writeString(this.lat);
            dest.writeString(this.level);
            dest.writeString(this.letter);
            dest.writeString(this.pinyin);
        }

        /**
         * Builds an empty location in code, with every field null.
         */
        public Location_azBean() {
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them. A null string written there
         * comes back as null.
         */
        protected Location_azBean(Parcel in) {
            this.id = in.readString();
            this.areaname = in.readString();
            this.is_province = in.readString();
            this.parentid = in.readString();
            this.shortname = in.readString();
            this.lng = in.readString();
            this.lat = in.readString();
            this.level = in.readString();
            this.letter = in.readString();
            this.pinyin = in.readString();
        }

        /**
         * The framework looks this field up by name when unparceling, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<Location_azBean> CREATOR = new Creator<Location_azBean>() {
            @Override
            public Location_azBean createFromParcel(Parcel source) {
                return new Location_azBean(source);
            }

            @Override
            public Location_azBean[] newArray(int size) {
                return new Location_azBean[size];
            }
        };
    }

    /**
     * Also 0, since neither the strings nor the nested beans, whose describeContents return 0,
     * carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen strings, then the location, then imgsrc, then the work list and the edu
     * list. The Parcel constructor mirrors this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.real_name);
        dest.writeString(this.birthday);
        dest.writeString(this.education);
        dest.writeString(this.work_year);
        dest.writeString(this.mobile);
        dest.writeString(this.salary);
        dest.writeString(this.position);
        dest.writeString(this.location_id);
        dest.writeString(this.advantage);
        dest.writeString(this.add_time);
        dest.writeString(this.mail);
        dest.writeString(this.sex);
        dest.writeString(this.birthdayStr);
        dest.writeString(this.age);
        dest.writeString(this.edu_id);
        dest.writeString(this.work_id);
        // Passing flags on gives the nested location the same write flags as the resume.
        dest.writeParcelable(this.location_az, flags);
        dest.writeString(this.imgsrc);
        // writeList stores each element together with its class name, which is why the reader must
        // supply a class loader that can load WorkListBean.
        dest.writeList(this.work_list);
        dest.writeList(this.edu_list);
    }

    /**
     * Leaves every field null, including location_az and both lists.
     */
    public MyResume() {
    }

    protected MyResume(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.real_name = in.readString();
        this.birthday = in.readString();
        this.education = in.readString();
        this.work_year = in.readString();
        this.mobile = in.readString();
        this.salary = in.readString();
        this.position = in.readString();
        this.location_id = in.readString();
        this.advantage = in.readString();
        this.add_time = in.readString();
        this.mail = in.readString();
        this.sex = in.readString();
        this.birthdayStr = in.readString();
        this.age = in.readString();
        this.edu_id = in.readString();
        this.work_id = in.readString();
        // readParcelable needs a class loader that can resolve Location_azBean in order to find
        // its CREATOR and rebuild the location.
        this.location_az = in.readParcelable(Location_azBean.class.getClassLoader());
        this.imgsrc = in.readString();
        // A fresh list is created before each readList because readList appends into the list it
        // is given rather than returning one. Both lists are therefore non-null once this
        // constructor finishes.
        this.work_list = new ArrayList<MyResume.WorkListBean>();
        in.readList(this.work_list, WorkListBean.class.getClassLoader());
        // The edu list is read last because it was written last. Swapping the two readList calls
        // would place the work entries into edu_list, since each element carries its own class.
        this.edu_list = new ArrayList<MyResume.EduListBean>();
        in.readList(this.edu_list, EduListBean.class.getClassLoader());
    }

    /**
     * Rebuilds a resume through the Parcel constructor when the framework unparcels a MyResume.
     */
    public static final Parcelable.Creator<MyResume> CREATOR = new Parcelable.Creator<MyResume>() {
        @Override
        public MyResume createFromParcel(Parcel source) {
            return new MyResume(source);
        }

        // Sized array of nulls, as with the nested CREATORs.
        @Override
        public MyResume[] newArray(int size) {
            return new MyResume[size];
        }
    };

    /**
     * One education entry with eleven String fields. Its resume_id is stored as given and never
     * compared with any MyResume id.
     */
    public static class EduListBean implements Parcelable {
        private String id;
        private String resume_id;
        private String school_name;
        private String profession;
        private String start_time;
        private String end_time;
        private String diploma;
        private String is_formal;
        private String add_time;
        /**
         * diploma and diploma_txt are independent strings, and setting one does not update the
         * other.
         */
        private String diploma_txt;
        private String time_interval;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResume_id() {
            return resume_id;
        }

        public void setResume_id(String resume_id) {
            this.resume_id = resume_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDiploma() {
            return diploma;
        }

        public void setDiploma(String diploma) {
            this.diploma = diploma;
        }

        public String getIs_formal() {
            return is_formal;
        }

        public void setIs_formal(String is_formal) {
            this.is_formal = is_formal;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDiploma_txt() {
            return diploma_txt;
        }

        public void setDiploma_txt(String diploma_txt) {
            this.diploma_txt = diploma_txt;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        /**
         * Returns 0 for the same reason as the location record.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eleven strings in declaration order. Any mismatch with the reading
         * constructor shifts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.resume_id);
            dest.writeString(this.school_name);
            dest.writeString(this.profession);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.diploma);
            dest.writeString(this.is_formal);
            dest.writeString(this.add_time);
            dest.writeString(this.diploma_txt);
            dest.writeString(this.time_interval);
        }

        public EduListBean() {
        }

        /**
         * Mirrors writeToParcel. For example, the seventh read is diploma because diploma was the
         * seventh string written.
         */
        protected EduListBean(Parcel in) {
            this.id = in.readString();
            this.resume_id = in.readString();
            this.school_name = in.readString();
            this.profession = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.diploma = in.readString();
            this.is_formal = in.readString();
            this.add_time = in.readString();
            this.diploma_txt = in.readString();
            this.time_interval = in.readString();
        }

        /**
         * The outer class's readList reaches this CREATOR, through the class loader passed there,
         * to rebuild each education entry.
         */
        public static final Creator<EduListBean> CREATOR = new Creator<EduListBean>() {
            @Override
            public EduListBean createFromParcel(Parcel source) {
                return new EduListBean(source);
            }

            @Override
            public EduListBean[] newArray(int size) {
                return new EduListBean[size];
            }
        };
    }

    /**
     * One work entry with eight String fields. The field and its accessors spell postion as it
     * stands, so callers must use getPostion and setPostion.
     */
    public static class WorkListBean implements Parcelable {

        private String id;
        private String resume_id;
        private String company_name;
        private String postion;
        /**
         * start_time, end_time and time_interval are separate strings, and time_interval is not
         * computed from the other two here.
         */
        private String start_time;
        private String end_time;
        private String add_time;
        private String time_interval;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResume_id() {
            return resume_id;
        }

        public void setResume_id(String resume_id) {
            this.resume_id = resume_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight strings in declaration order, and WorkListBean(Parcel) reads the same eight
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.resume_id);
            dest.writeString(this.company_name);
            dest.writeString(this.postion);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.add_time);
            dest.writeString(this.time_interval);
        }

        public WorkListBean() {
        }

        /**
         * The fourth read is postion because postion was the fourth string written. Keep this
         * sequence aligned with writeToParcel.
         */
        protected WorkListBean(Parcel in) {
            this.id = in.readString();
            this.resume_id = in.readString();
            this.company_name = in.readString();
            this.postion = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.add_time = in.readString();
            this.time_interval = in.readString();
        }

        /**
         * Used by the outer readList to rebuild each work entry, just as EduListBean.CREATOR is
         * for education entries.
         */
        public static final Creator<WorkListBean> CREATOR = new Creator<WorkListBean>() {
            @Override
            public WorkListBean createFromParcel(Parcel source) {
                return new WorkListBean(source);
            }

            @Override
            public WorkListBean[] newArray(int size) {
                return new WorkListBean[size];
            }
        };
    }
}
