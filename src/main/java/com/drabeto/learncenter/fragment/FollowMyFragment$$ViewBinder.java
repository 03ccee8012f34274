/*
 * Fills FollowMyFragment's xRefreshView, recycleView and promptImg from the views with those ids
 * under the given root. Each lookup fails with the named field if its view is absent, and unbind
 * nulls all three. The fragment's callbacks test the nulled xRefreshView before touching any view.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class FollowMyFragment$$ViewBinder<T extends FollowMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
  }
}
