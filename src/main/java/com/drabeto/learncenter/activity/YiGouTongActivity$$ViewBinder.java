/*
 * Generated ButterKnife binder that fills YiGouTongActivity's two RecyclerView fields from the
 * inflated layout and clears them again. bind must run before the activity touches either field,
 * and after unbind both fields are null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

/**
 * 类：YiGouTongActivity$$ViewBinder
 * 包：com.drabeto.learncenter.activity
 */

public class YiGouTongActivity$$ViewBinder<T extends YiGouTongActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks up each ID in source. The quoted field name goes into the error
        // raised when that view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, R.id.top_recycleView, "field 'topRecycleView'");
        target.topRecycleView = finder.castView(view, R.id.top_recycleView, "field 'topRecycleView'");
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.topRecycleView = null;
    }
}
