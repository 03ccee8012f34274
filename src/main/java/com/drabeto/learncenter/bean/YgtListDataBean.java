/*
 * Gson target for one entry of a project list. The JSON "options" key lands in optionsX, which two
 * getters both return. The nested OptionsBean has a setter for each of its fields and is not
 * Parcelable, unlike the detail bean's OptionsBean.
 */
package com.drabeto.learncenter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One ygt project of a category, with its price options (sygt/goodsList). Also the veltanex EasyTalk. */
public class YgtListDataBean {
    private String id;
    private String name;
    private String feature;
    private String period;
    private String subsidy;
    private String star;
    /**
     * An int, so a missing key leaves 0 and a non-numeric value fails the whole parse.
     */
    private int people_num;
    @SerializedName("options")
    private List<OptionsBean> optionsX;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getFeature() { return feature; }

    public String getPeriod() { return period; }

    public String getSubsidy() { return subsidy; }

    public String getStar() { return star; }

    public int getPeople_num() { return people_num; }

    /**
     * getOptionsX and getOptions return the same list object.
     */
    public List<OptionsBean> getOptionsX() { return optionsX; }

    public List<OptionsBean> getOptions() { return optionsX; }

    public static class OptionsBean {
        private String id;
        private String goods_id;
        private String goods_option;
        private String money;

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getGoods_id() { return goods_id; }

        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }

        public String getGoods_option() { return goods_option; }

        public void setGoods_option(String goods_option) { this.goods_option = goods_option; }

        public String getMoney() { return money; }

        public void setMoney(String money) { this.money = money; }
    }
}
