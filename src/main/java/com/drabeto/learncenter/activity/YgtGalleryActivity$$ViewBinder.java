/*
 * Binds the gallery screen's banner to the viewPager field, failing if the id is absent, and
 * clears it on unbind.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.view.TopBanner;
import com.jaltalia.lya.R;

public class YgtGalleryActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.YgtGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
