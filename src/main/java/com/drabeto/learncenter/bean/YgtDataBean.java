/*
 * Holds a status and price pair, an end_day value and a list of ListBean classification entries.
 * The sample comment shows numeric-looking values such as status 3 and price 59 stored as strings,
 * so callers must parse them before comparing. Each ListBean carries a name, image sources, a
 * parent id, a sort value and an add time, again mostly as text. Two of its flags are ints. The
 * outer bean only stores and returns these values.
 */
package com.drabeto.learncenter.bean;

import java.util.ArrayList;

/** The ygt home (sygt/index); end_day = days left of the membership. Also the veltanex Tools. */
public class YgtDataBean {

    /**
     * ygt_status : 3
     * ygt_price : 59
     */

    private String ygt_status;
    private String ygt_price;
    /**
     * end_day has a getter but no setter. Unless the field is written directly, it stays null.
     */
    private String end_day;

    /**
     * getList returns the very list object passed to setList, so changes through either reference
     * are shared. It is null until set.
     */
    private ArrayList<ListBean> list;

    public String getYgt_status() {
        return ygt_status;
    }

    public void setYgt_status(String ygt_status) {
        this.ygt_status = ygt_status;
    }

    public String getYgt_price() {
        return ygt_price;
    }

    public void setYgt_price(String ygt_price) {
        this.ygt_price = ygt_price;
    }

    public String getEnd_day() {
        return end_day;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so entries can be created without an enclosing YgtDataBean instance.
     */
    public static class ListBean {
        /**
         * id : 1100
         * classify_name : 头像
         * parent_id : 0
         * seque : 3
         * add_time : 1450666373
         * is_classfiy_img : 0
         * is_title_img : 1
         * parent_name : null
         */

        private String id;
        private String classify_name;
        private String classify_img;
        private String title_img;
        private String parent_id;
        private String seque;
        private String add_time;
        /**
         * Unlike their sibling fields these two flags are ints (sample values 0 and 1). Their
         * accessors keep the spelling is_classfiy_img, so renaming the field alone breaks the name
         * match.
         */
        private int is_classfiy_img;
        private int is_title_img;
        /**
         * Typed Object because the sample shows null, so any value type is accepted and callers
         * must check and cast before use.
         */
        private Object parent_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public String getClassify_img() {
            return classify_img;
        }

        public void setClassify_img(String classify_img) {
            this.classify_img = classify_img;
        }

        public String getTitle_img() {
            return title_img;
        }

        public void setTitle_img(String title_img) {
            this.title_img = title_img;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getSeque() {
            return seque;
        }

        public void setSeque(String seque) {
            this.seque = seque;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getIs_classfiy_img() {
            return is_classfiy_img;
        }

        public void setIs_classfiy_img(int is_classfiy_img) {
            this.is_classfiy_img = is_classfiy_img;
        }

        public int getIs_title_img() {
            return is_title_img;
        }

        public void setIs_title_img(int is_title_img) {
            this.is_title_img = is_title_img;
        }

        public Object getParent_name() {
            return parent_name;
        }

        public void setParent_name(Object parent_name) {
            this.parent_name = parent_name;
        }
    }

}
