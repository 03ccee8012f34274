/*
 * Holds one article for display and sharing: title, HTML body, cover image, author name and
 * avatar, and the four share fields.
 */
package com.drabeto.learncenter.bean;

/** Detail of an article/data item; content is HTML. */
public class MaterialDetailDataBean {
    private String title;
    /**
     * Raw HTML, so it needs an HTML-capable view or parsing rather than being shown as plain text.
     */
    private String content;
    private String imgsrc;
    private String user_img;
    private String nick_name;
    private String share_img;
    private String share_content;
    private String share_link;
    private String share_title;

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getImgsrc() { return imgsrc; }

    public String getUser_img() { return user_img; }

    public String getNick_name() { return nick_name; }

    public String getShare_img() { return share_img; }

    public String getShare_content() { return share_content; }

    public String getShare_link() { return share_link; }

    public String getShare_title() { return share_title; }
}
