/*
 * Connects FriendFragment to its inflated layout. The constructor finds the recycler view and the
 * three tab labels and stores them in the fragment's fields. It attaches a click listener to those
 * labels and to the refresh and search views, and every listener forwards the click to
 * onViewClicked. Each clicked view is also kept in a field here so unbind can remove its listener
 * later.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private FriendFragment target;

  private View view2131297490;

  private View view2131297440;

  private View view2131297487;

  private View view2131297401;

  private View view2131296676;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_nearBy, "field 'tv_nearBy' and method 'onViewClicked'");
    target.tv_nearBy = Utils.castView(view, R.id.tv_nearBy, "field 'tv_nearBy'", TextView.class);
    view2131297490 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked. The
    // view itself is passed along so the fragment's switch can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focusMe, "field 'tv_focusMe' and method 'onViewClicked'");
    target.tv_focusMe = Utils.castView(view, R.id.tv_focusMe, "field 'tv_focusMe'", TextView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myFocus, "field 'tv_myFocus' and method 'onViewClicked'");
    target.tv_myFocus = Utils.castView(view, R.id.tv_myFocus, "field 'tv_myFocus'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next are bound for clicks only. The fragment has no field for them, so
    // only this class holds a reference.
    view = Utils.findRequiredView(source, R.id.tv_cycle, "method 'onViewClicked'");
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296676 = view;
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
    FriendFragment target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_nearBy = null;
    target.tv_focusMe = null;
    target.tv_myFocus = null;

    // Listeners are removed so the views no longer call back into the fragment after it is
    // unbound.
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
