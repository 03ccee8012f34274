/*
 * Binds GalleryPicDetailActivity's recycleView field to its required view in bind, which fails if
 * the id is missing, and clears that field in unbind.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class GalleryPicDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.GalleryPicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    }

    @Override public void unbind(T target) {
        target.recycleView = null;
    }
}
