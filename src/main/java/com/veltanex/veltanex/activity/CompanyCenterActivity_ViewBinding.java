/*
 * Binds CompanyCenterActivity's refresh layout and swipe-menu list into its fields, with no click
 * handlers, and sets both fields to null on unbind. The recyclerView field is looked up under the
 * id recycler_view.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CompanyCenterActivity_ViewBinding implements Unbinder {
  private CompanyCenterActivity target;

  @UiThread
  public CompanyCenterActivity_ViewBinding(CompanyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCenterActivity_ViewBinding(CompanyCenterActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCenterActivity target = this.target;
    // unbind may run only once. The second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
