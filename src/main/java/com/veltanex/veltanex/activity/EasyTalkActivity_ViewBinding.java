/*
 * Connects EasyTalkActivity's refresh_layout and recyclerView fields and its four click views to
 * views found under a root view, and undoes that in unbind. Each click view gets a
 * DebouncingOnClickListener that forwards to target.onClick, and each click view is kept in a
 * field so unbind can remove its listener.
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

public class EasyTalkActivity_ViewBinding implements Unbinder {
  private EasyTalkActivity target;

  /**
   * Holds the tv_right view so unbind can clear its listener; the three fields below do the same
   * for iv_back, iv_pic and iv_videoImg.
   */
  private View view2131297515;

  private View view2131296626;

  private View view2131296669;

  private View view2131296692;

  @UiThread
  public EasyTalkActivity_ViewBinding(EasyTalkActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkActivity_ViewBinding(final EasyTalkActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes binding fail here rather than leaving the
    // field null.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onClick'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_videoImg, "method 'onClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer refer back to the activity.
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
