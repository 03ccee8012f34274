/*
 * Binds the job-intention screen for ButterKnife. bind looks up the salary, position and location
 * views by id into the target's fields. It attaches debouncing listeners on the location row and
 * submit button, and both listeners call target.onViewClicked. unbind clears only the three view
 * fields, since the row and button are never stored.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class WorkLocationActivity$$ViewBinder<T extends WorkLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.salary_tv, "field 'salaryTv'");
    target.salaryTv = finder.castView(view, R.id.salary_tv, "field 'salaryTv'");
    view = finder.findRequiredView(source, R.id.work_tv, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.work_tv, "field 'workTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    // location_ll gets a click listener but no field, so the row is not held by the activity.
    view = finder.findRequiredView(source, R.id.location_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.salaryTv = null;
    target.workTv = null;
    target.locationTv = null;
  }
}
