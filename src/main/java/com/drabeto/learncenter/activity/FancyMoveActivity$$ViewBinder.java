/*
 * Binds FancyMoveActivity's list and refresh container. bind finds each required view by resource
 * id in the source, casts it and stores it on the target, and unbind sets both fields back to
 * null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class FancyMoveActivity$$ViewBinder<T extends FancyMoveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
  }
}
