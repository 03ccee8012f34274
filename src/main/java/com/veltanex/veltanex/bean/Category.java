/*
 * Wraps one title, which toString prints as Category{title='…'}. The NonNull marks are not checked
 * at run time, so the constructor stores whatever it is given.
 */
package com.veltanex.veltanex.bean;

import android.support.annotation.NonNull;

public class Category {

    @NonNull
    public String title;

    public Category(@NonNull String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Category" + "{" +
                "title='" + title + '\'' +
                '}';
    }
}
