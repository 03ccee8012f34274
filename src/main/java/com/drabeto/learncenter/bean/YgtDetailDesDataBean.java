/*
 * Holds one project's detail as Gson fills it from JSON, and carries it to another screen as a
 * Parcelable extra. Writing and reading a Parcel run through the same fields in the same order.
 * The options and case lists travel through their own element types' CREATOR fields. Only
 * OptionsBean has setters, so a receiving screen can change a price option's text and money in
 * place.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Detail of a ygt project (sygt/goodsDetail); handed to the edit screen as a Parcelable extra. Also the veltanex EasyTalkDetails. */
public class YgtDetailDesDataBean implements Parcelable {
    private String id;
    private String name;
    private String feature;
    private String period;
    private String subsidy;
    private String star;
    /**
     * Kept as a String here, while YgtListDataBean reads the same key as an int.
     */
    private String people_num;
    private String description_notag;
    private List<OptionsBean> options;
    /**
     * "case" is a Java keyword, so the JSON key is mapped onto caseX.
     */
    @SerializedName("case")
    private List<CaseBean> caseX;

    /**
     * Leaves every field null; used when the bean is built without a Parcel, as Gson does when a
     * no-arg constructor exists.
     */
    public YgtDetailDesDataBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; a field added to one method but not at
     * the same place in the other shifts every later read onto the wrong value.
     */
    protected YgtDetailDesDataBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        feature = in.readString();
        period = in.readString();
        subsidy = in.readString();
        star = in.readString();
        people_num = in.readString();
        description_notag = in.readString();
        // A list written as null comes back as null, not empty, so callers of getOptions and
        // getCaseX must allow for null.
        options = in.createTypedArrayList(OptionsBean.CREATOR);
        caseX = in.createTypedArrayList(CaseBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(feature);
        dest.writeString(period);
        dest.writeString(subsidy);
        dest.writeString(star);
        dest.writeString(people_num);
        dest.writeString(description_notag);
        dest.writeTypedList(options);
        dest.writeTypedList(caseX);
    }

    /**
     * 0 because the parcel holds only strings and lists, with no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android rebuilds the extra by looking up this static field by name, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<YgtDetailDesDataBean> CREATOR = new Creator<YgtDetailDesDataBean>() {
        @Override
        public YgtDetailDesDataBean createFromParcel(Parcel in) { return new YgtDetailDesDataBean(in); }

        @Override
        public YgtDetailDesDataBean[] newArray(int size) { return new YgtDetailDesDataBean[size]; }
    };

    public String getId() { return id; }

    public String getName() { return name; }

    public String getFeature() { return feature; }

    public String getPeriod() { return period; }

    public String getSubsidy() { return subsidy; }

    public String getStar() { return star; }

    public String getPeople_num() { return people_num; }

    public String getDescription_notag() { return description_notag; }

    public List<OptionsBean> getOptions() { return options; }

    public List<CaseBean> getCaseX() { return caseX; }

    /** One price option; the edit screen creates empty ones and fills them from its inputs. */
    public static class OptionsBean implements Parcelable {
        private String id;
        private String goods_id;
        private String goods_option;
        private String money;

        /**
         * All four fields start null; only goods_option and money can be set afterwards, so id and
         * goods_id stay null on options made this way.
         */
        public OptionsBean() {
        }

        /**
         * Same order as OptionsBean.writeToParcel: id, goods_id, goods_option, money.
         */
        protected OptionsBean(Parcel in) {
            id = in.readString();
            goods_id = in.readString();
            goods_option = in.readString();
            money = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(goods_id);
            dest.writeString(goods_option);
            dest.writeString(money);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) { return new OptionsBean(in); }

            @Override
            public OptionsBean[] newArray(int size) { return new OptionsBean[size]; }
        };

        public String getId() { return id; }

        public String getGoods_id() { return goods_id; }

        public String getGoods_option() { return goods_option; }

        public void setGoods_option(String goods_option) { this.goods_option = goods_option; }

        public String getMoney() { return money; }

        public void setMoney(String money) { this.money = money; }
    }

    public static class CaseBean implements Parcelable {
        private String id;
        private String case_img;

        /**
         * Same order as CaseBean.writeToParcel: id first, then case_img.
         */
        protected CaseBean(Parcel in) {
            id = in.readString();
            case_img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(case_img);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<CaseBean> CREATOR = new Creator<CaseBean>() {
            @Override
            public CaseBean createFromParcel(Parcel in) { return new CaseBean(in); }

            @Override
            public CaseBean[] newArray(int size) { return new CaseBean[size]; }
        };

        public String getId() { return id; }

        public String getCase_img() { return case_img; }
    }
}
