/*
 * Gson target that keeps a purchase's pay time and price, both as strings.
 */
package com.drabeto.learncenter.bean;

/** One ygt membership purchase. */
public class YgtRecordDataBean {
    private String pay_time;
    private String price;

    public String getPay_time() { return pay_time; }

    public String getPrice() { return price; }
}
