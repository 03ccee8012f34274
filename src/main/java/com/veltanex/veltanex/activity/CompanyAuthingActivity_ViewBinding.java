/*
 * Connects CompanyAuthingActivity's layout views to its fields and sends five clickable views to
 * the activity's single onViewClicked handler. The constructor finds each required view by
 * resource id and casts it to a type where a field needs one. It keeps every clickable view in a
 * private field so unbind can later remove that view's listener. unbind clears the fields and
 * listeners once. A second call throws, because the target has already been set to null.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class CompanyAuthingActivity_ViewBinding implements Unbinder {
  private CompanyAuthingActivity target;

  /**
   * Holds the logo view only so unbind can remove its click listener. The other view fields below
   * do the same job for their own click targets.
   */
  private View view2131296664;

  private View view2131296663;

  private View view2131296682;

  private View view2131296678;

  private View view2131297538;

  @UiThread
  public CompanyAuthingActivity_ViewBinding(CompanyAuthingActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAuthingActivity_ViewBinding(final CompanyAuthingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onViewClicked'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    view2131296664 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still being handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_companyPlace = Utils.findRequiredViewAsType(source, R.id.tv_companyPlace, "field 'tv_companyPlace'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_welfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tv_welfare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onViewClicked'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is bound for its click only and has no field on the target, so the field section
    // of unbind has nothing to null for it.
    view = Utils.findRequiredView(source, R.id.iv_selectWelfare, "method 'onViewClicked'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectCity, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297538 = view;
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
    CompanyAuthingActivity target = this.target;
    // Guards against a second unbind. The target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_companyName = null;
    target.iv_logo = null;
    target.tv_companyPlace = null;
    target.et_address = null;
    target.tv_welfare = null;
    target.iv_license = null;
    target.et_content = null;
    target.recyclerView = null;

    // Removing each listener releases the anonymous class that holds the activity. The view
    // reference is then dropped as well.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
  }
}
