/*
 * Binds the education-entry form's views into the activity's fields and sends clicks on the two
 * date labels, the education label, the two formal/non-formal toggles and the submit button to the
 * activity's single onViewClicked handler. bind looks up each view by id in source and casts it
 * into the matching field. It adds a click listener only where a method binding is declared.
 * unbind clears the same fields afterwards.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class EducationExperienceActivity$$ViewBinder<T extends EducationExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description string in the error it raises when the layout has no
    // view with this id, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.schoolName, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.schoolName, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a quick
    // double tap does not open the date picker twice.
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
    view = finder.findRequiredView(source, R.id.school_major, "field 'schoolMajor'");
    target.schoolMajor = finder.castView(view, R.id.school_major, "field 'schoolMajor'");
    view = finder.findRequiredView(source, R.id.education_tv, "field 'educationTv' and method 'onViewClicked'");
    target.educationTv = finder.castView(view, R.id.education_tv, "field 'educationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_all, "field 'isAll' and method 'onViewClicked'");
    target.isAll = finder.castView(view, R.id.is_all, "field 'isAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_all, "field 'noAll' and method 'onViewClicked'");
    target.noAll = finder.castView(view, R.id.no_all, "field 'noAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView is stored only so the activity can anchor its popup on it; it gets no listener.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // Submit has a method binding but no field, so its view is not kept and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven stored fields are nulled; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.schoolName = null;
    target.startTime = null;
    target.endTime = null;
    target.schoolMajor = null;
    target.educationTv = null;
    target.isAll = null;
    target.noAll = null;
    target.rootView = null;
  }
}
