/*
 * Connects MyEduExpActivity's add button and recycler view at construction and disconnects them in
 * unbind. Views are looked up by id in source, which defaults to the window's decor view, and a
 * missing view fails immediately. Taps on the add button go to target.onViewClicked through a
 * debouncing listener. unbind may run only once, and a second call throws.
 */
package com.veltanex.veltanex.activity.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyEduExpActivity_ViewBinding implements Unbinder {
  private MyEduExpActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields have been nulled.
   */
  private View tvAddEduExpView;

  @UiThread
  public MyEduExpActivity_ViewBinding(MyEduExpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEduExpActivity_ViewBinding(final MyEduExpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_addEduExp, "field 'tv_addEduExp' and method 'onViewClicked'");
    target.tv_addEduExp = Utils.castView(view, R.id.tv_addEduExp, "field 'tv_addEduExp'", TextView.class);
    tvAddEduExpView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked,
    // so one burst of taps does not start several editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEduExpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.tv_addEduExp = null;
    target.recyclerView = null;

    tvAddEduExpView.setOnClickListener(null);
    tvAddEduExpView = null;
  }
}
