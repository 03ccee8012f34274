/*
 * Holds one banner's image address and link, read-only.
 */
package com.drabeto.learncenter.bean;

public class BannerListDataBean {
    private String imgsrc;
    private String link;

    public String getImgsrc() { return imgsrc; }

    public String getLink() { return link; }
}
