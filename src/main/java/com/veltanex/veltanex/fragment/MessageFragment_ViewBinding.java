/*
 * Connects MessageFragment's refresh_layout field and its three clickable rows to views in its
 * inflated layout. The constructor assigns refresh_layout straight into the fragment's field and
 * gives ll_dongtai, ll_comment and ll_zan each a listener that forwards to onViewClicked. The
 * three row views are kept in fields so that unbind can detach those listeners. unbind clears the
 * target first, so calling it twice throws.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View llDongtai;

  private View llComment;

  private View llZan;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    // findRequiredView throws when the layout lacks this id, and its message names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_dongtai, "method 'onViewClicked'");
    llDongtai = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a runnable it
    // posts to the view has run, so a fast double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
    llZan = view;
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
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;

    // Listeners are removed before the references are dropped, so a detached view can no longer
    // call back into the fragment.
    llDongtai.setOnClickListener(null);
    llDongtai = null;
    llComment.setOnClickListener(null);
    llComment = null;
    llZan.setOnClickListener(null);
    llZan = null;
  }
}
