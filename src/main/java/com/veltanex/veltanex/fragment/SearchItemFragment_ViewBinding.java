/*
 * Finds the refresh layout and the recycler view by id and stores them in SearchItemFragment's
 * fields. findRequiredViewAsType throws if either view is missing or has another type. unbind
 * nulls both fields.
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

public class SearchItemFragment_ViewBinding implements Unbinder {
  private SearchItemFragment target;

  @UiThread
  public SearchItemFragment_ViewBinding(SearchItemFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
