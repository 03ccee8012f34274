package com.drabeto.learncenter.bean;

/** Answer of a like toggle: status "top" = now liked. */
public class TopDataBean {
    private String status;

    public String getStatus() { return status; }
}
