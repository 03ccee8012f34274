/*
 * Holds the detail of one goods item: seller, both prices, description, the image URLs and the
 * four share fields, exposed through getters only.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class GoodsDetailDataBean {
    private String user_id;
    private String nick_name;
    private String user_img;
    private String add_time;
    /**
     * old_price and price are both text, so any comparison or discount needs both parsed first.
     */
    private String old_price;
    private String price;
    private String comment_num;
    private String description;
    /**
     * Nothing here assigns img_src, so it is null unless it is filled from outside.
     */
    private List<String> img_src;
    /**
     * An int, unlike the other fields, so it reads 0 when it is never set.
     */
    private int is_collect;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getUser_id() { return user_id; }

    public String getNick_name() { return nick_name; }

    public String getUser_img() { return user_img; }

    public String getAdd_time() { return add_time; }

    public String getOld_price() { return old_price; }

    public String getPrice() { return price; }

    public String getComment_num() { return comment_num; }

    public String getDescription() { return description; }

    public List<String> getImg_src() { return img_src; }

    public int getIs_collect() { return is_collect; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
