/*
 * Binds MyFollowFragment's three annotated fields to views from its layout. bind finds each view
 * by id, casts it and assigns it to the fragment. unbind sets the same three fields back to null.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

// Generated code from Butter Knife. Do not modify!
public class MyFollowFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.MyFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView; afterwards the fragment's
   * callbacks find xRefreshView null.
   */
  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
  }
}
