/*
 * Binds the list and the empty-state image of MyReleaseGoodsActivity into its fields, and clears
 * them on unbind.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class MyReleaseGoodsActivity$$ViewBinder<T extends MyReleaseGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not the
        // field's type, so a layout mismatch fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
        target.promptImg = (ImageView) finder.castView(view, R.id.prompt_img, "field 'promptImg'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity holding the views after unbinding.
        target.recycleView = null;
        target.promptImg = null;
    }
}
