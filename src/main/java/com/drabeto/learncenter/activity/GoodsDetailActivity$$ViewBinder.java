/*
 * Binds the goods detail screen's views for ButterKnife. bind looks up the comment list and the
 * favorite icon by id and casts them into the target's fields. It then routes clicks on three
 * other views to the target's single onViewClicked handler through debouncing listeners. unbind
 * clears only the two field references, so the click listeners stay attached to their views.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source layout,
    // so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.shoucang_icon, "field 'shoucangIcon'");
    target.shoucangIcon = finder.castView(view, R.id.shoucang_icon, "field 'shoucangIcon'");
    view = finder.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three views and tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_discuss, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind still hold target.
    target.recycleView = null;
    target.shoucangIcon = null;
  }
}
