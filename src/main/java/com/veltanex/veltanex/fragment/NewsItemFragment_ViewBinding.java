/*
 * Connects NewsItemFragment's refresh layout, list and select icon to views in the inflated
 * layout, and routes clicks on the select icon to onViewClicked. unbind nulls those fields and
 * detaches the click listener, and it may run only once per binding.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NewsItemFragment_ViewBinding implements Unbinder {
  private NewsItemFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131296677;

  @UiThread
  public NewsItemFragment_ViewBinding(final NewsItemFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131296677 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // fragment.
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
    NewsItemFragment target = this.target;
    // A second unbind fails fast here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
    target.iv_select = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
