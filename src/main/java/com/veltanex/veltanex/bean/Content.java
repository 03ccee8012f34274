package com.veltanex.veltanex.bean;

/**
 * One row built by hand: an image/title/price tile of the home page, or a search hit
 * (title, content, the searched text and the category key searchType).
 */
public class Content {

    public String id;
    public String imgsrc;
    public String title;
    public String price;
    public String content;
    public String searchContent;
    public String searchType;

    public Content(String id, String imgsrc, String title, String price) {
        this.id = id;
        this.imgsrc = imgsrc;
        this.title = title;
        this.price = price;
    }

    public Content(String id, String title, String content, String imgsrc, String searchContent, String searchType) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imgsrc = imgsrc;
        this.searchContent = searchContent;
        this.searchType = searchType;
    }
}
