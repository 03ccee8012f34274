/*
 * Binds EasyTalkVideoListActivity's single required view, the recycler_view, to its recyclerView
 * field, with no click handlers. unbind clears that field and throws if called a second time.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EasyTalkVideoListActivity_ViewBinding implements Unbinder {
  private EasyTalkVideoListActivity target;

  @UiThread
  public EasyTalkVideoListActivity_ViewBinding(EasyTalkVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkVideoListActivity_ViewBinding(EasyTalkVideoListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view or if that view is not a SwipeMenuRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
