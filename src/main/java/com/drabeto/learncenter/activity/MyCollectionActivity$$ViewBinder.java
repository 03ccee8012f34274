/*
 * Binds MyCollectionActivity's title, tabs and viewPager fields from a layout source, and nulls
 * them in unbind. The title id is read from io.rong.imkit.R, which is imported here as R. The tabs
 * and viewPager ids come from com.jaltalia.lya.R.
 */
package com.drabeto.learncenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.rong.imkit.R;

public class MyCollectionActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup is cast to the field's declared type before it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, com.jaltalia.lya.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, com.jaltalia.lya.R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
