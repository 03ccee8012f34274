/*
 * Looks up the job row's five views by id and stores them in the JobLoopAdapter holder's fields,
 * and unbind sets them back to null. The constructor must run first, and unbind works only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jaltalia.lya.R;

public class JobLoopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobLoopAdapter.ViewHolder target;

  @UiThread
  public JobLoopAdapter$ViewHolder_ViewBinding(JobLoopAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not the named
    // type. The quoted field name identifies the field in that error.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_visitNum = Utils.findRequiredViewAsType(source, R.id.tv_visitNum, "field 'tv_visitNum'", TextView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobLoopAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_position = null;
    target.tv_salary = null;
    target.tv_hospital = null;
    target.tv_visitNum = null;
    target.flexbox = null;
  }
}
