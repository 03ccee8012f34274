/*
 * Binds MyHdApplyFragment's three annotated fields to views from its layout. bind finds each view
 * by id, casts it to the field's type and stores it. unbind sets all three fields back to null.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

// Generated code from Butter Knife. Do not modify!
public class MyHdApplyFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.MyHdApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when this id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; afterwards the fragment's
   * pending callbacks see a null xRefreshView.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
  }
}
