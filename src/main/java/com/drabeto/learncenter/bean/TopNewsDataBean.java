/*
 * Holds one news or data list row: title, image, time, author, tag name and a url. Every field is
 * text behind a getter.
 */
package com.drabeto.learncenter.bean;

/** One news/data list item. */
public class TopNewsDataBean {
    private String id;
    private String title;
    private String imgsrc;
    private String add_time;
    private String author;
    private String tag_name;
    private String url;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getAdd_time() { return add_time; }

    public String getAuthor() { return author; }

    public String getTag_name() { return tag_name; }

    public String getUrl() { return url; }
}
