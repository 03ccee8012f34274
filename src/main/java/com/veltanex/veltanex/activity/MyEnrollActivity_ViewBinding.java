/*
 * Fills MyEnrollActivity's refresh_layout and recyclerView fields by resource id from a view tree
 * and nulls them in unbind. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set, and unbind may run only once.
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

public class MyEnrollActivity_ViewBinding implements Unbinder {
  private MyEnrollActivity target;

  @UiThread
  public MyEnrollActivity_ViewBinding(MyEnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnrollActivity_ViewBinding(MyEnrollActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyEnrollActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
