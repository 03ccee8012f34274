/*
 * Connects ToothFragment's tabLayout and vp fields and its publish click handler to views found in
 * the given root view. unbind reverses this and can run only once.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class ToothFragment_ViewBinding implements Unbinder {
  private ToothFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131297431;

  @UiThread
  public ToothFragment_ViewBinding(final ToothFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onViewClicked'");
    view2131297431 = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive in the same frame, so
    // a double tap opens only one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToothFragment target = this.target;
    // target doubles as the "still bound" flag: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;

    view2131297431.setOnClickListener(null);
    view2131297431 = null;
  }
}
