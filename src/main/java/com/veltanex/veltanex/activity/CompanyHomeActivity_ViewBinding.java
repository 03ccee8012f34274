/*
 * Binds CompanyHomeActivity's six view fields and wires three clickable views (the certification
 * icon, the logo and the back button) to onViewClicked. unbind sets the fields to null and removes
 * the three listeners, and may run only once.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class CompanyHomeActivity_ViewBinding implements Unbinder {
  private CompanyHomeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The next two fields serve the same
   * purpose.
   */
  private View view2131296673;

  private View view2131296597;

  private View view2131296626;

  @UiThread
  public CompanyHomeActivity_ViewBinding(CompanyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyHomeActivity_ViewBinding(final CompanyHomeActivity target, View source) {
    this.target = target;

    View view;
    // iv_right is needed both as a field and as a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131296673 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_user, "field 'image_user' and method 'onViewClicked'");
    target.image_user = Utils.castView(view, R.id.image_user, "field 'image_user'", ImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_companyPlace = Utils.findRequiredViewAsType(source, R.id.tv_companyPlace, "field 'tv_companyPlace'", TextView.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The back button's id comes from the rxui library's R class. It is bound only for its click
    // and gets no field.
    view = Utils.findRequiredView(source, com.vondear.rxui.R.id.iv_back, "method 'onViewClicked'");
    view2131296626 = view;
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
    CompanyHomeActivity target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.image_user = null;
    target.tv_companyPlace = null;
    target.tv_companyName = null;
    target.tabLayout = null;
    target.vp = null;

    // Removing each listener releases the anonymous class that refers to the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
