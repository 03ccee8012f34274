/*
 * Connects IncomeActivity to its layout. The constructor finds et_money and wires tv_income and
 * tv_allMoney to onViewClicked through debouncing listeners. Both clickable views are kept in
 * fields so that unbind can detach them and clear the target.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View view2131297459;
  private View view2131297372;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onViewClicked'");
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allMoney, "method 'onViewClicked'");
    view2131297372 = view;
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
    IncomeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;

    // The listeners captured target, so removing them stops the views from referencing the
    // activity.
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
  }
}
