/*
 * Binds the resume screen's layout views to PersonResumeActivity's fields and sends clicks on
 * seven views to its one onViewClicked handler, then clears those fields on unbind. Each id is
 * looked up with findRequiredView, so a view missing from the layout fails at bind time with an
 * error naming the field instead of leaving a null field. castView then gives the view the field's
 * declared type. Four clickable views are also stored in fields, while three are only clickable
 * and have no field. bind must run before the activity reads any of these fields.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.R;

public class PersonResumeActivity$$ViewBinder<T extends PersonResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from io.rong.imkit.R, not the app's R. This matches the class used by the
    // activity's own @Bind on title, so both refer to the same id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found View to the target field's type, here TextView. If the layout
    // holds a view of an incompatible class under this id, binding fails with an error naming the
    // field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_name, "field 'vitaName'");
    target.vitaName = finder.castView(view, com.jaltalia.lya.R.id.vita_name, "field 'vitaName'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.vita_age, "field 'vitaAge'");
    target.vitaAge = finder.castView(view, com.jaltalia.lya.R.id.vita_age, "field 'vitaAge'");
    // The iamgeUser field is a SimpleDraweeView, so the view under this id must be that class or a
    // subclass for the cast to succeed.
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
    // The description names both the field and the click method, because this one view serves both
    // roles.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.edit_person, "field 'editPerson' and method 'onViewClicked'");
    target.editPerson = finder.castView(view, com.jaltalia.lya.R.id.edit_person, "field 'editPerson'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled. A fast double tap therefore starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same onViewClicked, which chooses the
        // action from the view's id.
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
    // As with edit_person, this view is stored in a field and also gets a click listener.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.work_experience, "field 'workExperience' and method 'onViewClicked'");
    target.workExperience = finder.castView(view, com.jaltalia.lya.R.id.work_experience, "field 'workExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.education_experience, "field 'educationExperience' and method 'onViewClicked'");
    target.educationExperience = finder.castView(view, com.jaltalia.lya.R.id.education_experience, "field 'educationExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // confirm is bound and made clickable here even though the activity hides it in onCreate. A
    // hidden view receives no taps, so this listener only fires if the view is shown again.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, com.jaltalia.lya.R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // apply_work has no field in the activity, so the view is only looked up to attach the
    // listener.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.apply_work, "method 'onViewClicked'");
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
    // The id woek_experience_more is used exactly as declared, and onViewClicked switches on the
    // same id.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.woek_experience_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls each of the eighteen fields set in bind. The click listeners stay attached to
   * their views and still reference the target.
   */
  @Override
  public void unbind(T target) {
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
    target.workExperience = null;
    target.educationExperience = null;
    target.confirm = null;
  }
}
