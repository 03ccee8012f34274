/*
 * Binds the goods fragment's recycler and refresh container fields to their views, each looked up
 * by id as required and cast to its field type. unbind clears both references.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class XianZhiFragment$$ViewBinder<T extends XianZhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  /**
   * Afterwards the fragment reads xRefreshView as null and stops updating views in its callbacks.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
  }
}
