/*
 * Connects MyTrainApplyFragment's three view fields to views of an inflated layout and clears them
 * again. bind looks up each id in source, casts the view to the field's type and stores it, and
 * unbind sets all three fields to null.
 */
package com.drabeto.learncenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class MyTrainApplyFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.MyTrainApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
  }
}
