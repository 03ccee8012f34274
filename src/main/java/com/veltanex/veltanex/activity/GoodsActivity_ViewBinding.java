/*
 * Connects the activity's two view fields and two click handlers to views found under a root view,
 * and removes those links on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Clicks on ll_type and ll_place both go to onViewClicked, which tells them
 * apart by view id. unbind may be called only once.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  private View view2131296771;

  private View view2131296758;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the expected class, naming the field in the
    // message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view2131296771 = view;
    // The debouncing listener drops a second click that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
