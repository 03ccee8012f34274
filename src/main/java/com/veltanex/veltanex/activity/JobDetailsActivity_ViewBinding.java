/*
 * Wires JobDetailsActivity's annotated view fields and its onViewClicked handler to views found by
 * id, and undoes that on unbind. The constructor assigns each field from the source view. It then
 * finds the apply, chat and back views, keeps a reference to each, and gives each a debouncing
 * listener that forwards the tap to onViewClicked. unbind may run once: it clears target, nulls
 * every bound field, and removes the three listeners.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private JobDetailsActivity target;

  /**
   * These three view fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131297404;

  private View view2131297541;

  private View view2131296626;

  @UiThread
  public JobDetailsActivity_ViewBinding(JobDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailsActivity_ViewBinding(final JobDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes ButterKnife fail here, and the quoted text
    // names the field in that failure.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_work_year = Utils.findRequiredViewAsType(source, R.id.tv_work_year, "field 'tv_work_year'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.tv_companyDistrict = Utils.findRequiredViewAsType(source, R.id.tv_companyDistrict, "field 'tv_companyDistrict'", TextView.class);
    target.tv_companyPlace = Utils.findRequiredViewAsType(source, R.id.tv_companyPlace, "field 'tv_companyPlace'", TextView.class);
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", CircleImageView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver, "method 'onViewClicked'");
    view2131297404 = view;
    // A debouncing listener keeps rapid repeated taps from running onViewClicked several times
    // back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk, "method 'onViewClicked'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id must match the one in the activity's @OnClick, which also comes from the rxui
    // resources.
    view = Utils.findRequiredView(source, com.vondear.rxui.R.id.iv_back, "method 'onViewClicked'");
    view2131296626 = view;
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
    JobDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_position = null;
    target.tv_salary = null;
    target.tv_address = null;
    target.tv_work_year = null;
    target.tv_education = null;
    target.tv_nickname = null;
    target.tv_hospital = null;
    target.tv_details = null;
    target.tv_companyDistrict = null;
    target.tv_companyPlace = null;
    target.image_user = null;
    target.flexbox = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the activity.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
