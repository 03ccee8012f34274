/*
 * Connects TrainApplyDetailActivity to its layout by looking up ten required views by id, casting
 * each to its field's type and storing it. The apply button is both stored and given a debounced
 * listener that forwards clicks to onViewClicked. unbind nulls all ten fields.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;

public class TrainApplyDetailActivity$$ViewBinder<T extends TrainApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent, so
    // every view here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.applyRecycleView, "field 'applyRecycleView'");
    target.applyRecycleView = finder.castView(view, R.id.applyRecycleView, "field 'applyRecycleView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.local, "field 'local'");
    target.local = finder.castView(view, R.id.local, "field 'local'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.apply_num, "field 'applyNum'");
    target.applyNum = finder.castView(view, R.id.apply_num, "field 'applyNum'");
    // One lookup serves both the field and the click binding, so the description names both.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap opens the sign-up screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * The click listener on the apply button is left in place; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.applyRecycleView = null;
    target.webView = null;
    target.local = null;
    target.time = null;
    target.contact = null;
    target.price = null;
    target.applyNum = null;
    target.apply = null;
    target.simpleDraweeView = null;
    target.rootView = null;
  }
}
