/*
 * Connects InviteDetailActivity to its layout: it finds each required view in the source, casts
 * four of them into the activity's fields, and gives two other views debounced click listeners
 * that both call onViewClicked. unbind later nulls those four fields again.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class InviteDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.InviteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id is what ButterKnife puts in its error when the
    // view cannot be found.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.temp_ll, "field 'tempLl'");
    target.tempLl = finder.castView(view, R.id.temp_ll, "field 'tempLl'");
    // The toolbar id comes from the com.jph.takephoto resource class, not the app's own R, and
    // must match the id bound in the activity.
    view = finder.findRequiredView(source, com.jph.takephoto.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.jph.takephoto.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // msg_tv and apply_tv are never stored on the target. They only get listeners, and
    // onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.msg_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are cleared. The click listeners stay on their views.
    target.recycleView = null;
    target.tempLl = null;
    target.toolbar = null;
    target.rootView = null;
  }
}
