/*
 * Looks up MyFocusFragment's refresh_layout and recyclerView by id in the inflated layout and
 * assigns them, then nulls both fields on unbind.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyFocusFragment_ViewBinding implements Unbinder {
  private MyFocusFragment target;

  @UiThread
  public MyFocusFragment_ViewBinding(MyFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if a view is absent or of the wrong type, naming
    // the field in the message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
