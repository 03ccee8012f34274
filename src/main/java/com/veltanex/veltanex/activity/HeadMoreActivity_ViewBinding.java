/*
 * Binds HeadMoreActivity's list view and attaches a debounced click listener on the advice row
 * that calls onViewClicked. unbind clears both, and throws if called a second time.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class HeadMoreActivity_ViewBinding implements Unbinder {
  private HeadMoreActivity target;

  /**
   * Holds the advice row so unbind can detach its listener.
   */
  private View view2131296731;

  @UiThread
  public HeadMoreActivity_ViewBinding(HeadMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadMoreActivity_ViewBinding(final HeadMoreActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The advice row is only wired for clicks and is never stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'onViewClicked'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind fail the check above.
    this.target = null;

    target.recyclerView = null;

    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
