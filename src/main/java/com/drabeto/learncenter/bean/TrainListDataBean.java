/*
 * Holds one training video for both the list and the detail: text fields, play count, like count
 * and flag, the video and live links, and the price.
 */
package com.drabeto.learncenter.bean;

/** One training video (list item and detail); site = video URL, live_site = HTML-escaped live URL, coin = price. Also the veltanex TrainVideo. */
public class TrainListDataBean {
    private String id;
    private String title;
    private String content;
    private String author;
    private String imgsrc;
    private String add_time;
    private String played_num;
    /**
     * The like count and flag are ints and read 0 when never set; played_num and coin stay text.
     */
    private int top_num;
    private int is_top;
    private String site;
    /**
     * The value is escaped, so entities such as &amp; must be turned back into characters before
     * the URL is opened.
     */
    private String live_site;
    private String coin;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getAuthor() { return author; }

    public String getImgsrc() { return imgsrc; }

    public String getAdd_time() { return add_time; }

    public String getPlayed_num() { return played_num; }

    public int getTop_num() { return top_num; }

    public int getIs_top() { return is_top; }

    public String getSite() { return site; }

    public String getLive_site() { return live_site; }

    public String getCoin() { return coin; }
}
