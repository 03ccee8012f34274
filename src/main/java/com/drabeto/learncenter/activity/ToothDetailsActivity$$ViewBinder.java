/*
 * Connects ToothDetailsActivity's views to its fields and its click handler. bind finds
 * recycleView and shoucang_icon in source and assigns them to the target's fields. It then puts a
 * DebouncingOnClickListener on the shoucang and sub_discuss views, and each listener forwards to
 * target.onViewClicked. findRequiredView fails if a listed view is absent. unbind clears only the
 * two fields and leaves the click listeners on the views.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ToothDetailsActivity$$ViewBinder<T extends ToothDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.shoucang_icon, "field 'shoucangIcon'");
    target.shoucangIcon = finder.castView(view, R.id.shoucang_icon, "field 'shoucangIcon'");
    // Both click views share one handler, and onViewClicked tells them apart by view id.
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has
    // finished being handled.
    view = finder.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_discuss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.shoucangIcon = null;
  }
}
