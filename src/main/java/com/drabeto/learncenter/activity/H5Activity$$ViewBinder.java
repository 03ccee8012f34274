/*
 * Binds H5Activity's WebView field from the layout: bind stores the view with id webView in
 * mWebview and throws if that id is absent, and unbind sets the field back to null.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.webView, "field 'mWebview'");
    }

    @Override
    public void unbind(T target) {
        target.mWebview = null;
    }
}
