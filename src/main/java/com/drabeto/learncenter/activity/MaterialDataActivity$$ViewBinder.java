/*
 * Connects MaterialDataActivity's view fields and its click handler to the inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target, then
 * attaches a click listener to the type_image view. unbind clears the four view fields. bind must
 * run after the layout is set, or the lookups fail.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MaterialDataActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MaterialDataActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(
      final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message when the id is absent, so
    // a layout missing any of these views fails at bind time rather than later.
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, com.jaltalia.lya.R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, com.jaltalia.lya.R.id.prompt_img, "field 'promptImg'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(
        source, io.rong.imkit.R.id.type_image, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a burst of taps opens the popup once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
    target.rootView = null;
  }
}
