package com.drabeto.learncenter.bean;

public class GoodsTypeDataBean {
    private String classify_name;

    public String getClassify_name() { return classify_name; }
}
