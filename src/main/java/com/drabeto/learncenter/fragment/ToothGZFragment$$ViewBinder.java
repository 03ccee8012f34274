/*
 * Binds the follow-list fragment's refresh container and list to its fields by id; unbind sets
 * both fields back to null once the view is gone.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothGZFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.ToothGZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
  }
}
