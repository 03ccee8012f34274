package com.drabeto.learncenter.bean;

import com.google.gson.annotations.SerializedName;

/** WeChat pay request fields; serialised again with Gson and handed to WXPayUtil. */
public class WxPayDataBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
