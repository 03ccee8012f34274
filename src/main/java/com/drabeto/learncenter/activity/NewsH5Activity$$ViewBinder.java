/*
 * Binds the WebView and root layout of NewsH5Activity and nulls them on unbind. The field mWebview
 * is filled from the layout id webView, and each lookup fails with the quoted field name if that
 * id is missing.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class NewsH5Activity$$ViewBinder<T extends com.drabeto.learncenter.activity.NewsH5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife 封装优化,view获取
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webView, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * ButterKnife 封装优化,view解除
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.rootView = null;
  }
}
