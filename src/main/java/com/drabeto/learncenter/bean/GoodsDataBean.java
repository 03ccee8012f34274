/*
 * Carries one goods item for a list row. Every field is text, including price and comment_num.
 */
package com.drabeto.learncenter.bean;

/** One second-hand goods item; is_publish "0" = taken down. */
public class GoodsDataBean {
    private String id;
    private String title;
    private String price;
    private String main_img;
    private String area;
    private String comment_num;
    /**
     * A string flag, so the taken-down state is the value "0". Test it with equals rather than ==,
     * because == compares identity.
     */
    private String is_publish;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPrice() { return price; }

    public String getMain_img() { return main_img; }

    public String getArea() { return area; }

    public String getComment_num() { return comment_num; }

    public String getIs_publish() { return is_publish; }
}
