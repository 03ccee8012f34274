/*
 * Connects HRHomeActivity's annotated view fields and its avatar click handler to the views under
 * a given root, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. unbind works once; a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HRHomeActivity_ViewBinding implements Unbinder {
  private HRHomeActivity target;

  /**
   * Holds the avatar view so unbind can remove the click listener attached to it.
   */
  private View view2131296597;

  @UiThread
  public HRHomeActivity_ViewBinding(HRHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HRHomeActivity_ViewBinding(final HRHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and appears in the error raised
    // when no view has this ID.
    view = Utils.findRequiredView(source, R.id.image_user, "field 'image_user' and method 'onViewClicked'");
    target.image_user = Utils.castView(view, R.id.image_user, "field 'image_user'", CircleImageView.class);
    view2131296597 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, then forwards the clicked view
    // to onViewClicked, whose switch picks the avatar case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HRHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the null check above.
    this.target = null;

    target.image_user = null;
    target.tv_nickname = null;
    target.tv_companyName = null;
    target.tv_position = null;
    target.refresh_layout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener that still refers to the activity.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
