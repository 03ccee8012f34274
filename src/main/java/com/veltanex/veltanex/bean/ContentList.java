package com.veltanex.veltanex.bean;

import java.util.List;

/** The hits of one search category, shown as one MultiType row. */
public class ContentList {

    public List<Content> contents;

    public ContentList(List<Content> contents) {
        this.contents = contents;
    }
}
