/*
 * Connects MaterialDetailActivity's five view fields to the inflated layout. bind finds each view
 * by id in source, casts it to the field's type and assigns it to target, failing with the quoted
 * field name in the message when a view is missing or of the wrong type. unbind sets the same five
 * fields back to null. No click handlers are attached.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MaterialDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MaterialDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(
      final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(
        source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.name, "field 'name'");
    target.name = finder.castView(view, com.jaltalia.lya.R.id.name, "field 'name'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(
        source, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
  }

  /**
   * After this, any use of these fields sees null, so the target no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.simpleDraweeView = null;
    target.name = null;
    target.mWebView = null;
    target.titleTv = null;
  }
}
