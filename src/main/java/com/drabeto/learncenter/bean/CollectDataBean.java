/*
 * Holds one collected item with a single flat set of fields for every item type; which fields are
 * filled depends on type. SolveBean carries a nested answer. Its JSON keys id and content are
 * mapped by @SerializedName onto idX and contentX.
 */
package com.drabeto.learncenter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One collected item; type "4" = question, "5" = forum post, the others use poster/fee or main_img/price. */
public class CollectDataBean {
    private String id;
    private String type;
    private String status;
    private String title;
    private String imgsrc;
    private String nick_name;
    private String comment_num;
    private String add_time;
    private String area;
    private String begin_time_ext;
    private String fee;
    private String poster;
    private String main_img;
    private String price;
    private List<String> imglist;
    /**
     * Nested object; Gson leaves it null when the answer has no solve.
     */
    private SolveBean solve;

    public String getId() { return id; }

    public String getType() { return type; }

    public String getStatus() { return status; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getNick_name() { return nick_name; }

    public String getComment_num() { return comment_num; }

    public String getAdd_time() { return add_time; }

    public String getArea() { return area; }

    public String getBegin_time_ext() { return begin_time_ext; }

    public String getFee() { return fee; }

    public String getPoster() { return poster; }

    public String getMain_img() { return main_img; }

    public String getPrice() { return price; }

    public List<String> getImglist() { return imglist; }

    public SolveBean getSolve() { return solve; }

    public static class SolveBean {
        /**
         * Maps the JSON key "id" onto this field, which is why the getter is getIdX.
         */
        @SerializedName("id")
        private String idX;
        @SerializedName("content")
        private String contentX;
        private String comment_user_img;

        public String getIdX() { return idX; }

        public String getContentX() { return contentX; }

        public String getComment_user_img() { return comment_user_img; }
    }
}
