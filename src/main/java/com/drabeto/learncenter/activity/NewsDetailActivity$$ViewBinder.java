/*
 * Binds the seven views of NewsDetailActivity to its fields and clears them on unbind. The title
 * id is read from the imported io.rong.imkit R class, while every other id is written out as
 * com.jaltalia.lya.R, so these must match the R classes named in the activity's @Bind annotations.
 * Each view is found with findRequiredView, which fails with the quoted field name if the id is
 * absent, and is then cast to the field type.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.R;

public class NewsDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife 封装优化,view获取
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, com.jaltalia.lya.R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.name, "field 'name'");
    target.name = finder.castView(view, com.jaltalia.lya.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, com.jaltalia.lya.R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, com.jaltalia.lya.R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.add_time, "field 'addTime'");
    target.addTime = finder.castView(view, com.jaltalia.lya.R.id.add_time, "field 'addTime'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, com.jaltalia.lya.R.id.rootView, "field 'rootView'");
  }

  /**
   * ButterKnife 封装优化,view解除
   */
  @Override public void unbind(T target) {
    // unbind sets each field to null so the activity no longer holds the views; it only makes
    // sense after bind.
    target.title = null;
    target.simpleDraweeView = null;
    target.name = null;
    target.mWebView = null;
    target.titleTv = null;
    target.addTime = null;
    target.rootView = null;
  }
}
