/*
 * Connects RechargeActivity's annotated fields to views found under a root view. It routes taps on
 * seven views to the activity's onViewClicked. The views that get listeners are kept so unbind can
 * detach them and release the activity's fields. The window constructor needs the content view to
 * be set already, and unbind may run only once.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * These references exist only so unbind can remove the click listeners they were given.
   */
  private View etOtherView;

  private View tvTenView;

  private View tvFiftyView;

  private View tvOneHundredView;

  private View tvThreeHundredView;

  private View tvFiveHundredView;

  private View tvRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the layout lacks the id or the view is not a
    // TextView, instead of leaving the field null.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Views that need both a field and a listener are fetched once as a plain View. They are then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.et_other, "field 'et_other' and method 'onViewClicked'");
    target.et_other = Utils.castView(view, R.id.et_other, "field 'et_other'", EditText.class);
    etOtherView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten, "field 'tv_ten' and method 'onViewClicked'");
    target.tv_ten = Utils.castView(view, R.id.tv_ten, "field 'tv_ten'", TextView.class);
    tvTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifty, "field 'tv_fifty' and method 'onViewClicked'");
    target.tv_fifty = Utils.castView(view, R.id.tv_fifty, "field 'tv_fifty'", TextView.class);
    tvFiftyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_hundred, "field 'tv_one_hundred' and method 'onViewClicked'");
    target.tv_one_hundred = Utils.castView(view, R.id.tv_one_hundred, "field 'tv_one_hundred'", TextView.class);
    tvOneHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_hundred, "field 'tv_three_hundred' and method 'onViewClicked'");
    target.tv_three_hundred = Utils.castView(view, R.id.tv_three_hundred, "field 'tv_three_hundred'", TextView.class);
    tvThreeHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_hundred, "field 'tv_five_hundred' and method 'onViewClicked'");
    target.tv_five_hundred = Utils.castView(view, R.id.tv_five_hundred, "field 'tv_five_hundred'", TextView.class);
    tvFiveHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge button gets a listener but no field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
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
    RechargeActivity target = this.target;
    // Clearing target before the fields are reset makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields means the activity holds no views after unbinding.
    target.tv_money = null;
    target.et_other = null;
    target.tv_ten = null;
    target.tv_fifty = null;
    target.tv_one_hundred = null;
    target.tv_three_hundred = null;
    target.tv_five_hundred = null;

    // Each anonymous listener captures target, so removing them stops later taps from reaching the
    // unbound activity.
    etOtherView.setOnClickListener(null);
    etOtherView = null;
    tvTenView.setOnClickListener(null);
    tvTenView = null;
    tvFiftyView.setOnClickListener(null);
    tvFiftyView = null;
    tvOneHundredView.setOnClickListener(null);
    tvOneHundredView = null;
    tvThreeHundredView.setOnClickListener(null);
    tvThreeHundredView = null;
    tvFiveHundredView.setOnClickListener(null);
    tvFiveHundredView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
