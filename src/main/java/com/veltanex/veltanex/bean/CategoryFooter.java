package com.veltanex.veltanex.bean;

import android.support.annotation.NonNull;

/** "查看更多" row under a search category; type is the category title it opens. */
public class CategoryFooter {

    @NonNull
    public String title;
    @NonNull
    public String type;

    public CategoryFooter(@NonNull String title, @NonNull String type) {
        this.title = title;
        this.type = type;
    }
}
