/*
 * Pairs a top-level material category name with a list of sub-categories, each with its own id,
 * name and icon. getList returns the held list itself, or null if it was never set.
 */
package com.veltanex.veltanex.bean;

import java.util.List;

/** One material category with its sub-categories (material/dataCategory). */
public class HeadMoreBean {

    private String category_name;
    private List<ListBean> list;

    public String getCategory_name() { return category_name; }

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String category_name;
        private String category_icon;

        public String getId() { return id; }

        public String getCategory_name() { return category_name; }

        public String getCategory_icon() { return category_icon; }
    }
}
