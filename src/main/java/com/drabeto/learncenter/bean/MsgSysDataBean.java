/*
 * Wraps one page of system messages, each a nested ListBean with a title, content and time.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/** A page of system messages (list); banner_arr is only counted. */
public class MsgSysDataBean {
    private List<ListBean> list;
    /**
     * The wildcard type accepts elements of any shape, but callers can read them only as Object.
     */
    private List<?> banner_arr;

    public List<ListBean> getList() { return list; }

    public List<?> getBanner_arr() { return banner_arr; }

    public static class ListBean {
        private String title;
        private String content;
        private String add_time;

        public String getTitle() { return title; }

        public String getContent() { return content; }

        public String getAdd_time() { return add_time; }
    }
}
