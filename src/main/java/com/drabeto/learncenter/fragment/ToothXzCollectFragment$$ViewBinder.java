/*
 * Copies the three views with the given ids from the inflated layout into ToothXzCollectFragment's
 * fields on bind, and sets the same fields back to null on unbind.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothXzCollectFragment$$ViewBinder<T extends ToothXzCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * Once these are null, the fragment's response callbacks find xRefreshView null and skip their
   * view updates.
   */
  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
  }
}
