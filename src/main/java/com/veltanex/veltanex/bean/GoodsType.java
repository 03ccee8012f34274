/*
 * Holds one goods category. classify_img and parent_id have no getters; they are set only through
 * the four-argument constructor and stay null when the empty constructor is used.
 */
package com.veltanex.veltanex.bean;

/** One goods category (goods/typeLists). */
public class GoodsType {

    private String id;
    private String classify_name;
    private String classify_img;
    private String parent_id;

    public GoodsType() {
    }

    public GoodsType(String id, String classify_name, String classify_img, String parent_id) {
        this.id = id;
        this.classify_name = classify_name;
        this.classify_img = classify_img;
        this.parent_id = parent_id;
    }

    public String getId() { return id; }

    public String getClassify_name() { return classify_name; }
}
