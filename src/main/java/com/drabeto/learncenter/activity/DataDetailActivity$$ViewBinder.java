/*
 * Binds six views of a DataDetailActivity into its fields and nulls them again in unbind; no click
 * handlers are attached here. title is found by the io.rong.imkit id and the others by
 * com.jaltalia.lya ids, matching the activity's @Bind annotations.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import io.rong.imkit.R;

public class DataDetailActivity$$ViewBinder<T extends DataDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, so the activity_news_detail layout must contain all
    // six ids.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.name, "field 'name'");
    target.name = finder.castView(view, com.jaltalia.lya.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.simpleDraweeView = null;
    target.mWebView = null;
    target.titleTv = null;
    target.name = null;
    target.rootView = null;
  }
}
