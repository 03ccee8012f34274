/*
 * ButterKnife view binding for YgtPayActivity. bind looks up each required view in source, casts
 * it and stores it in the matching target field. It then puts a debounced click listener on four
 * clickable views, and all four forward to the single onViewClicked method, which tells them apart
 * by view id. unbind clears the six view fields but leaves the click listeners attached to their
 * views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class YgtPayActivity$$ViewBinder<T extends YgtPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id is taken from io.rong.imkit.R rather than the app's R class, the same as the
    // @Bind on the activity field; findRequiredView throws if the view is absent.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.wx_icon, "field 'wxIcon'");
    target.wxIcon = finder.castView(view, com.jaltalia.lya.R.id.wx_icon, "field 'wxIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.person_icon, "field 'personIcon'");
    target.personIcon = finder.castView(view, com.jaltalia.lya.R.id.person_icon, "field 'personIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_icon, "field 'cardIcon'");
    target.cardIcon = finder.castView(view, com.jaltalia.lya.R.id.card_icon, "field 'cardIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.payNum, "field 'payNum'");
    target.payNum = finder.castView(view, com.jaltalia.lya.R.id.payNum, "field 'payNum'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_pws, "field 'cardPws'");
    target.cardPws = finder.castView(view, com.jaltalia.lya.R.id.card_pws, "field 'cardPws'");
    // The three option rows share one handler. The view passed in is the clicked row, so its
    // getId() selects the branch.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.wx_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.person_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button uses the same handler; its branch checks the stored choice and then submits.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared here, so views stop being reachable through the activity
   * after unbind.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.wxIcon = null;
    target.personIcon = null;
    target.cardIcon = null;
    target.payNum = null;
    target.cardPws = null;
  }
}
