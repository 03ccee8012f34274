/*
 * Holds the whole home-page payload: a read flag, seven lists, one per home-page section, and the
 * shortcut icon block. Each section has its own nested bean with getters only. The Gson
 * SerializedName annotations below map the icon keys. List getters return the held lists, which
 * are null when the JSON had no such key, because Gson leaves absent fields at their default.
 */
package com.veltanex.veltanex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home page (index/index); also drabeto's HomeDataBean. message_read "1" = unread messages.
 * icoInfo holds the four shortcut icons under the keys "1", "2", "3" and "99"; the first two name
 * their image icoSrc, the last two iconSrc.
 */
public class IndexData {

    private String message_read;
    private List<BannerArrBean> banner_arr;
    private List<VideoArrBean> video_arr;
    private List<TrendArrNewBean> trend_arr_new;
    private List<ToplineTopBean> topline_top;
    private List<RecruitArrBean> recruit_arr;
    private List<GoodsListBean> goodsList;
    private List<ToplineArrBean> topline_arr;
    private IcoInfoBean icoInfo;

    public String getMessage_read() { return message_read; }

    public List<BannerArrBean> getBanner_arr() { return banner_arr; }

    public List<VideoArrBean> getVideo_arr() { return video_arr; }

    public List<TrendArrNewBean> getTrend_arr_new() { return trend_arr_new; }

    public List<ToplineTopBean> getTopline_top() { return topline_top; }

    public List<RecruitArrBean> getRecruit_arr() { return recruit_arr; }

    public List<GoodsListBean> getGoodsList() { return goodsList; }

    public List<ToplineArrBean> getTopline_arr() { return topline_arr; }

    public IcoInfoBean getIcoInfo() { return icoInfo; }

    /**
     * One banner: its image, plus the picture, link and title used when sharing it. Unlike the
     * other sections, it carries no id.
     */
    public static class BannerArrBean {
        private String imgsrc;
        private String share_img;
        private String share_link;
        private String share_title;

        public String getImgsrc() { return imgsrc; }

        public String getShare_img() { return share_img; }

        public String getShare_link() { return share_link; }

        public String getShare_title() { return share_title; }
    }

    public static class VideoArrBean {
        private String id;
        private String imgsrc;
        private String title;

        public String getId() { return id; }

        public String getImgsrc() { return imgsrc; }

        public String getTitle() { return title; }
    }

    /** A trend item; no caller reads a field yet. */
    public static class TrendArrNewBean {
        /**
         * TrendAdapter reads both fields: imgsrc for the round picture and title for the text
         * line.
         */
        private String imgsrc;
        private String title;

        public String getImgsrc() { return imgsrc; }

        public String getTitle() { return title; }
    }

    /**
     * Has the same three fields as VideoArrBean. ToplineArrBean below adds add_time and view_num
     * to them.
     */
    public static class ToplineTopBean {
        private String id;
        private String imgsrc;
        private String title;

        public String getId() { return id; }

        public String getImgsrc() { return imgsrc; }

        public String getTitle() { return title; }
    }

    /**
     * One job offer. salary_name and visit_num are text, and welfare_arr is a list of benefit
     * labels that is null when absent.
     */
    public static class RecruitArrBean {
        private String id;
        private String position;
        private String company_name;
        private String salary_name;
        private String visit_num;
        private List<String> welfare_arr;

        public String getId() { return id; }

        public String getPosition() { return position; }

        public String getCompany_name() { return company_name; }

        public String getSalary_name() { return salary_name; }

        public String getVisit_num() { return visit_num; }

        public List<String> getWelfare_arr() { return welfare_arr; }
    }

    public static class GoodsListBean {
        private String id;
        /**
         * In this section the picture key is main_img, not imgsrc as in the other sections.
         */
        private String main_img;
        private String title;
        private String price;

        public String getId() { return id; }

        public String getMain_img() { return main_img; }

        public String getTitle() { return title; }

        public String getPrice() { return price; }
    }

    public static class ToplineArrBean {
        private String id;
        private String imgsrc;
        private String title;
        private String add_time;
        private String view_num;

        public String getId() { return id; }

        public String getImgsrc() { return imgsrc; }

        public String getTitle() { return title; }

        public String getAdd_time() { return add_time; }

        public String getView_num() { return view_num; }
    }

    public static class IcoInfoBean {
        /**
         * Java names cannot start with a digit, so SerializedName maps each of the keys "1", "2",
         * "3" and "99" to a _$ field. A missing key leaves its field null.
         */
        @SerializedName("1")
        private IcoBean _$1;
        @SerializedName("2")
        private IcoBean _$2;
        @SerializedName("3")
        private IconBean _$3;
        @SerializedName("99")
        private IconBean _$99;

        /**
         * The getters return each icon bean as it is, so a caller must check each key for null
         * separately.
         */
        public IcoBean get_$1() { return _$1; }

        public IcoBean get_$2() { return _$2; }

        public IconBean get_$3() { return _$3; }

        public IconBean get_$99() { return _$99; }
    }

    /**
     * Gson matches each field by its name, so icoSrc here is never filled from a key spelled
     * iconSrc; IconBean below carries that spelling.
     */
    public static class IcoBean {
        private String icoSrc;
        private String title;

        public String getIcoSrc() { return icoSrc; }

        public String getTitle() { return title; }
    }

    public static class IconBean {
        private String iconSrc;
        private String title;

        public String getIconSrc() { return iconSrc; }

        public String getTitle() { return title; }
    }
}
