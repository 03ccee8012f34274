/*
 * Wires the work-experience form's views for ButterKnife. bind looks up each required view in
 * source by id and casts it into the matching field of the target activity. Clicks on the two date
 * fields and the submit button go to target.onViewClicked through debouncing listeners. unbind
 * clears the four view fields, so the activity no longer holds those views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class WorkExperienceActivity$$ViewBinder<T extends WorkExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id. The same
    // view object then gets both the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.work_tv, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.work_tv, "field 'workTv'");
    // Submit gets only a listener and no field, so unbind has nothing to clear for it.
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
    target.startTime = null;
    target.endTime = null;
    target.companyTv = null;
    target.workTv = null;
  }
}
