/*
 * Finds the fragment layout's refresh container, list and prompt image by id, casts them to the
 * field types and assigns them to the fragment; unbind resets all three to null.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothTZFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.ToothTZFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent from the inflated
    // view.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields lets the fragment release its old views after onDestroyView.
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
  }
}
