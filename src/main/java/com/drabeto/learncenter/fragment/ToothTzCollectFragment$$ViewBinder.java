/*
 * Attaches ToothTzCollectFragment's refresh container, list and prompt image to views in an
 * inflated layout, and detaches them later. bind runs when the fragment's view is created and
 * unbind when it is destroyed.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothTzCollectFragment$$ViewBinder<T extends ToothTzCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required and then cast to the field's type. A missing id or a wrong
   * view type fails here, and the quoted field text names the culprit.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    View view1 = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view1, R.id.recycleView, "field 'recycleView'");
    View view2 = (View) finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = (ImageView) finder.castView(view2, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * The fragment's request callbacks check these nulled fields to tell whether the view is gone.
   */
  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
  }
}
