/*
 * Binds HeadMoreItemActivity's refresh layout and list view from the given root and nulls them in
 * unbind. No click listeners are attached here, so unbind only clears the fields, and it throws if
 * called a second time.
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

public class HeadMoreItemActivity_ViewBinding implements Unbinder {
  private HeadMoreItemActivity target;

  /**
   * The single-argument form uses the activity window's decor view as the root for lookups.
   */
  @UiThread
  public HeadMoreItemActivity_ViewBinding(HeadMoreItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadMoreItemActivity_ViewBinding(HeadMoreItemActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMoreItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
