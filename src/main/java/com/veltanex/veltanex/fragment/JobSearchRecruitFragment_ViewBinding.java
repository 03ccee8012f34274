/*
 * Connects JobSearchRecruitFragment's two bound fields to views in its inflated layout. The
 * constructor looks up each id and assigns the view straight into the fragment's package-private
 * field, and it throws if a view is missing or has the wrong type. unbind nulls both fields and
 * the target, so a second unbind throws.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JobSearchRecruitFragment_ViewBinding implements Unbinder {
  private JobSearchRecruitFragment target;

  @UiThread
  public JobSearchRecruitFragment_ViewBinding(JobSearchRecruitFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchRecruitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyclerView = null;
  }
}
