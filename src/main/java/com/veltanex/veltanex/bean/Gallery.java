/*
 * Holds one gallery record as mutable fields with a getter and setter each and no other logic.
 */
package com.veltanex.veltanex.bean;

public class Gallery {

    private String id;
    private String imgsrc;
    /**
     * is_imgsrc and is_sys are ints and read as 0 when never set.
     */
    private int is_imgsrc;
    private String thumbsrc;
    /**
     * classify_name is typed Object, so a caller must check its runtime type before casting. It
     * stays null until set.
     */
    private Object classify_name;
    private int is_sys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public int getIs_imgsrc() {
        return is_imgsrc;
    }

    public void setIs_imgsrc(int is_imgsrc) {
        this.is_imgsrc = is_imgsrc;
    }

    public String getThumbsrc() {
        return thumbsrc;
    }

    public void setThumbsrc(String thumbsrc) {
        this.thumbsrc = thumbsrc;
    }

    public Object getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(Object classify_name) {
        this.classify_name = classify_name;
    }

    public int getIs_sys() {
        return is_sys;
    }

    public void setIs_sys(int is_sys) {
        this.is_sys = is_sys;
    }
}
