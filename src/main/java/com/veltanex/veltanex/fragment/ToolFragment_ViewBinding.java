/*
 * Binds ToolFragment's view fields by id and routes clicks on tv_buy and tv_right to onViewClicked
 * through DebouncingOnClickListener. It keeps both clickable views so that unbind can detach their
 * listeners. unbind nulls the fields and throws IllegalStateException on a second call.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  /**
   * Held only so unbind can clear the click listeners it set.
   */
  private View tvBuyView;

  private View tvRightView;

  @UiThread
  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_EndTime, "field 'tv_EndTime'", TextView.class);
    View view;
    // tv_buy is looked up untyped first because it serves as both a field and a click target; the
    // message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    // tv_right is only a click target and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_EndTime = null;
    target.tv_buy = null;
    target.ll_main = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
