/*
 * Binds the guide screen's TopBanner into the target's guide field through ButterKnife and clears
 * it on unbind; bind fails if the layout has no R.id.guide.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.view.TopBanner;
import com.jaltalia.lya.R;

public class GuideActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide, "field 'guide'");
    target.guide = finder.castView(view, R.id.guide, "field 'guide'");
  }

  @Override
  public void unbind(T target) {
    target.guide = null;
  }
}
