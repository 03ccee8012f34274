/*
 * Plain holder for one gallery item: an id, an image source, int flags is_imgsrc, is_sys and
 * is_img, and classify_name typed Object because the sample shows null. It also has an extra
 * img_status int that does not appear in the sample response.
 */
package com.drabeto.learncenter.bean;

public class YgtGallaryDataBean {

    /**
     * id : 118
     * is_imgsrc : 1
     * classify_name : null
     * is_sys : 0
     * is_img : 1
     */

    private String id;
    private String imgsrc;
    private int is_imgsrc;
    private Object classify_name;
    private int is_sys;
    private int is_img;
    /**
     * img_status is the only field given an explicit initial value, 0. An int field would default
     * to 0 anyway.
     */
    private int img_status=0;
    public int getImg_status() {
        return img_status;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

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

    public int getIs_img() {
        return is_img;
    }

    public void setIs_img(int is_img) {
        this.is_img = is_img;
    }
}
