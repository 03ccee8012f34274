/*
 * Wires DataFragment's view fields to the views with matching ids under the given root, and clears
 * them again on unbind. bind looks up each required view, casts it to the field's type and assigns
 * it, and hooks the type image's click to onViewClicked. unbind nulls the same five fields, so the
 * fragment keeps no views after its view is gone.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // The message names both the field and the click method, since a missing view would break
    // both.
    view = finder.findRequiredView(source, R.id.type_image, "field 'typeImage' and method 'onViewClicked'");
    target.typeImage = finder.castView(view, R.id.type_image, "field 'typeImage'");
    // Clicks go through ButterKnife's debouncing listener, which ignores a repeat click that
    // arrives in the same frame as the one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.rootView = null;
    target.xRefreshView = null;
    target.typeImage = null;
    target.promptImg = null;
  }
}
