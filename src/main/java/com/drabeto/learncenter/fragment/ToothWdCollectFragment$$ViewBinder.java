/*
 * Attaches ToothWdCollectFragment's refresh container and list to views in its inflated layout,
 * and clears both fields on unbind.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothWdCollectFragment$$ViewBinder<T extends ToothWdCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required and cast to their field types; a missing or mistyped view throws here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    View view1 = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view1, R.id.recycleView, "field 'recycleView'");
  }

  /**
   * Nulling these fields is what the fragment's callbacks test to skip work after the view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
  }
}
