package com.drabeto.learncenter.bean;

/** One row of the area table (public/areaLists): parentid "0" marks a province. */
public class AreaDataBean {
    private String id;
    private String areaname;
    private String parentid;

    public AreaDataBean(String id, String areaname) {
        this.id = id;
        this.areaname = areaname;
    }

    public String getId() {
        return id;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getParentid() {
        return parentid;
    }
}
