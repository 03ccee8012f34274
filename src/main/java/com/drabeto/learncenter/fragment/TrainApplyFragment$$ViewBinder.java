/*
 * Copies the three views with the given ids into TrainApplyFragment's fields on bind and sets them
 * back to null on unbind; a missing id or a view of the wrong type fails with the quoted field
 * name in the message.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class TrainApplyFragment$$ViewBinder<T extends TrainApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; the null fields are what the fragment's
   * response callbacks test before updating views.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
  }
}
