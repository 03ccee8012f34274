/*
 * Fills MyDeliverActivity's refresh_layout and recyclerView fields from a view tree by resource
 * id, and clears them again in unbind. The one-argument constructor searches the activity's window
 * decor view, so the content view must already be set. unbind may run only once.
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

public class MyDeliverActivity_ViewBinding implements Unbinder {
  private MyDeliverActivity target;

  @UiThread
  public MyDeliverActivity_ViewBinding(MyDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliverActivity_ViewBinding(MyDeliverActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyDeliverActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
