/*
 * Butter Knife binding for JobSearchFragment. The constructor finds the four filter rows, stores
 * each one both in the fragment and in its own field, and gives each a debouncing click listener
 * that forwards to onViewClicked; it then binds the refresh layout and the recycler view. unbind
 * clears the fragment's fields, removes the four click listeners and may run only once, because a
 * second call throws.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JobSearchFragment_ViewBinding implements Unbinder {
  private JobSearchFragment target;

  /**
   * These references are kept so unbind can remove the listeners after the fragment's fields have
   * been set to null.
   */
  private View tuijianClickView;
  private View placeClickView;
  private View salaryClickView;
  private View dateClickView;

  @UiThread
  public JobSearchFragment_ViewBinding(final JobSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted text, if the id is missing, and castView throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'll_tuijian' and method 'onViewClicked'");
    target.ll_tuijian = Utils.castView(view, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    tuijianClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another debounced
    // click, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four rows call the same method, which picks its action by switching on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "field 'll_place' and method 'onViewClicked'");
    target.ll_place = Utils.castView(view, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    placeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "field 'll_salary' and method 'onViewClicked'");
    target.ll_salary = Utils.castView(view, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
    salaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tuijian = null;
    target.ll_place = null;
    target.ll_salary = null;
    target.ll_date = null;
    target.refresh_layout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    tuijianClickView.setOnClickListener(null);
    tuijianClickView = null;
    placeClickView.setOnClickListener(null);
    placeClickView = null;
    salaryClickView.setOnClickListener(null);
    salaryClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
