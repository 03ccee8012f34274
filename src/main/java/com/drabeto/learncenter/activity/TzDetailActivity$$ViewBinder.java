/*
 * Connects a TzDetailActivity's views to its fields and later clears them. bind looks up each
 * required view by id in the source through the Finder and casts it into the matching field. For
 * the shoucang and sub_discuss views it also installs a DebouncingOnClickListener that passes the
 * clicked view to the activity's onViewClicked. unbind sets the same four fields back to null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class TzDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.TzDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // Both listeners built in this method end in the same onViewClicked, which tells the two views
    // apart by id.
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sub_discuss, "field 'subDiscuss' and method 'onViewClicked'");
    target.subDiscuss = finder.castView(view, R.id.sub_discuss, "field 'subDiscuss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shoucang_icon, "field 'shoucangIcon'");
    target.shoucangIcon = finder.castView(view, R.id.shoucang_icon, "field 'shoucangIcon'");
  }

  /**
   * Only the four fields are reset, so after this they read as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.shoucang = null;
    target.subDiscuss = null;
    target.shoucangIcon = null;
  }
}
