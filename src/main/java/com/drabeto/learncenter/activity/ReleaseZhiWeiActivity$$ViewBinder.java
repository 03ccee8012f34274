/*
 * Connects ReleaseZhiWeiActivity's bound fields and its click handler to the inflated layout. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target. It gives ten views, including the one also stored as workType, a listener that forwards
 * to target.onViewClicked, which then switches on the clicked view's id. unbind later clears the
 * fifteen view fields so the target stops holding them.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import com.jaltalia.lya.R;

/**
 * T is bounded by ReleaseZhiWeiActivity so this code can write the activity's package-private
 * fields and call onViewClicked directly. ButterKnife.bind(this) in the activity resolves to this
 * class through its $$ViewBinder name.
 */
public class ReleaseZhiWeiActivity$$ViewBinder<T extends ReleaseZhiWeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it only ever holds the view from the latest
    // findRequiredView call.
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is missing
    // from the view hierarchy. Every line below therefore assumes the layout contains all of these
    // ids. The title id comes from the io.rong.imkit R class, not the app's own R.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.work_tv, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.work_tv, "field 'workTv'");
    view = finder.findRequiredView(source, R.id.salary_tv, "field 'salaryTv'");
    target.salaryTv = finder.castView(view, R.id.salary_tv, "field 'salaryTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.education_tv, "field 'educationTv'");
    target.educationTv = finder.castView(view, R.id.education_tv, "field 'educationTv'");
    // A single lookup feeds both the workType field and its click listener, which is why the
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.work_type, "field 'workType' and method 'onViewClicked'");
    target.workType = finder.castView(view, R.id.work_type, "field 'workType'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, then calls doClick. Each listener here passes the clicked view on unchanged, so
    // onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_logo, "field 'companyLogo'");
    target.companyLogo = finder.castView(view, R.id.company_logo, "field 'companyLogo'");
    view = finder.findRequiredView(source, R.id.company_num, "field 'companyNum'");
    target.companyNum = finder.castView(view, R.id.company_num, "field 'companyNum'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.work_name, "field 'workName'");
    target.workName = finder.castView(view, R.id.work_name, "field 'workName'");
    view = finder.findRequiredView(source, R.id.place_detail_et, "field 'placeDetailEt'");
    target.placeDetailEt = finder.castView(view, R.id.place_detail_et, "field 'placeDetailEt'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.reward_tv, "field 'rewardTv'");
    target.rewardTv = finder.castView(view, R.id.reward_tv, "field 'rewardTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.description_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // From here on, views are looked up only to attach a listener and are never stored in fields.
    // That is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.galary_rl, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.company_num_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.salary_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eduction_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned, and nothing else. It does not touch the
   * click listeners that bind set on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.workTv = null;
    target.salaryTv = null;
    target.timeTv = null;
    target.educationTv = null;
    target.workType = null;
    target.companyLogo = null;
    target.companyNum = null;
    target.companyName = null;
    target.workName = null;
    target.placeDetailEt = null;
    target.locationTv = null;
    target.rewardTv = null;
    target.descriptionTv = null;
    target.recycleView = null;
  }
}
