/*
 * Connects ResumeActivity's fifteen view fields to their layout views by id, and routes taps on
 * seven views to its single onViewClicked handler, which tells them apart by view id. Every lookup
 * is required, so the layout must contain all these ids, or binding fails with the description
 * string in the error. unbind nulls the fields only, and the click listeners stay on their views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

/**
 * ButterKnife binder for ResumeActivity. Because io.rong.imkit.R is imported, a bare R.id refers
 * to that library's ids. App ids are therefore written in full as com.jaltalia.lya.R.
 */
public class ResumeActivity$$ViewBinder<T extends ResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the imported library R, matching the @Bind on the activity's title
    // field. Every other id is written with the app's R.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails here with the given description.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_name, "field 'vitaName'");
    target.vitaName = finder.castView(view, com.jaltalia.lya.R.id.vita_name, "field 'vitaName'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_age, "field 'vitaAge'");
    target.vitaAge = finder.castView(view, com.jaltalia.lya.R.id.vita_age, "field 'vitaAge'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.iamge_user, "field 'iamgeUser'");
    target.iamgeUser = finder.castView(view, com.jaltalia.lya.R.id.iamge_user, "field 'iamgeUser'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_account, "field 'vitaAccount'");
    target.vitaAccount = finder.castView(view, com.jaltalia.lya.R.id.vita_account, "field 'vitaAccount'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_education, "field 'vitaEducation'");
    target.vitaEducation = finder.castView(view, com.jaltalia.lya.R.id.vita_education, "field 'vitaEducation'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_experience, "field 'vitaExperience'");
    target.vitaExperience = finder.castView(view, com.jaltalia.lya.R.id.vita_experience, "field 'vitaExperience'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_location, "field 'vitaLocation'");
    target.vitaLocation = finder.castView(view, com.jaltalia.lya.R.id.vita_location, "field 'vitaLocation'");
    // edit_person is both stored in a field and given a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.edit_person, "field 'editPerson' and method 'onViewClicked'");
    target.editPerson = finder.castView(view, com.jaltalia.lya.R.id.edit_person, "field 'editPerson'");
    // DebouncingOnClickListener drops a tap that arrives before it re-enables itself after the
    // previous one, so a quick double tap does not start the same screen twice. The enabled flag
    // is shared by all these listeners, so a tap on another view in that window is dropped as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.work_recycleView, "field 'workRecycleView'");
    target.workRecycleView = finder.castView(view, com.jaltalia.lya.R.id.work_recycleView, "field 'workRecycleView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.education_recycleView, "field 'educationRecycleView'");
    target.educationRecycleView = finder.castView(view, com.jaltalia.lya.R.id.education_recycleView, "field 'educationRecycleView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.my_hight, "field 'myHight'");
    target.myHight = finder.castView(view, com.jaltalia.lya.R.id.my_hight, "field 'myHight'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.work_name, "field 'workName'");
    target.workName = finder.castView(view, com.jaltalia.lya.R.id.work_name, "field 'workName'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.location_name, "field 'locationName'");
    target.locationName = finder.castView(view, com.jaltalia.lya.R.id.location_name, "field 'locationName'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.salary_name, "field 'salaryName'");
    target.salaryName = finder.castView(view, com.jaltalia.lya.R.id.salary_name, "field 'salaryName'");
    // The confirm view is looked up only to attach its listener and has no field, and the same
    // holds for the five views after it.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.apply_work, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.education_experience, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.education_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // woek_experience_more is the id as spelled in the resources. Renaming it means changing the
    // layout, this binder and the activity's switch together.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.woek_experience_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.work_experience, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; views without a field keep their listeners, which still call
    // into the target for as long as those views exist.
    target.title = null;
    target.vitaName = null;
    target.vitaAge = null;
    target.iamgeUser = null;
    target.vitaAccount = null;
    target.vitaEducation = null;
    target.vitaExperience = null;
    target.vitaLocation = null;
    target.editPerson = null;
    target.workRecycleView = null;
    target.educationRecycleView = null;
    target.myHight = null;
    target.workName = null;
    target.locationName = null;
    target.salaryName = null;
  }
}
