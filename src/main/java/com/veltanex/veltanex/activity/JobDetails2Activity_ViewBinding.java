/*
 * Connects JobDetails2Activity to its layout. The constructor assigns fifteen view fields and
 * gives each of seven clickable views a debouncing listener that calls onViewClicked. iv_right is
 * both a field and clickable. Each clickable view is kept in its own field so unbind can remove
 * its listener after nulling every target field.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jaltalia.lya.R;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobDetails2Activity_ViewBinding implements Unbinder {
  private JobDetails2Activity target;

  private View view2131297404;
  private View view2131297541;
  private View view2131296626;
  private View view2131297182;
  private View view2131297176;
  private View view2131296673;
  private View view2131296674;

  @UiThread
  public JobDetails2Activity_ViewBinding(JobDetails2Activity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetails2Activity_ViewBinding(final JobDetails2Activity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped and then cast, because the same instance is also stored for the
    // listener field below.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // Kept under view2131296673 so unbind can detach the iv_right listener.
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If an id is absent or has another type, the lookup fails with the given description, so
    // layout mismatches surface when binding.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_work_year = Utils.findRequiredViewAsType(source, R.id.tv_work_year, "field 'tv_work_year'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", ImageView.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.banner_mz = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'banner_mz'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver, "method 'onViewClicked'");
    view2131297404 = view;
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
    // iv_back is looked up by the id from com.vondear.rxui.R, not the app's R.
    view = Utils.findRequiredView(source, com.vondear.rxui.R.id.iv_back, "method 'onViewClicked'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hr, "method 'onViewClicked'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onViewClicked'");
    view2131296674 = view;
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
    JobDetails2Activity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.iv_right = null;
    target.tv_position = null;
    target.tv_salary = null;
    target.tv_address = null;
    target.tv_work_year = null;
    target.tv_education = null;
    target.image_user = null;
    target.tv_nickname = null;
    target.tv_hospital = null;
    target.tv_details = null;
    target.flexbox = null;
    target.company_logo = null;
    target.tv_companyName = null;
    target.tv_location = null;
    target.banner_mz = null;

    // Each listener captured target, so removing it stops the view from referencing the activity.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
