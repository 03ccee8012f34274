package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

/**
 * Binds the list and the empty-state image of MyReleaseHdActivity into its fields. Both lookups
 * are required and type-checked, so a missing or wrong view throws during bind; unbind nulls both
 * fields again.
 */
public class MyReleaseHdActivity$$ViewBinder<T extends MyReleaseHdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
        target.promptImg = (ImageView) finder.castView(view, R.id.prompt_img, "field 'promptImg'");
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.promptImg = null;
    }
}
