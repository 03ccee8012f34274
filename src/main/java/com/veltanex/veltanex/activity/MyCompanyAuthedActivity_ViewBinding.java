/*
 * Connects a MyCompanyAuthedActivity's view fields to views found in a source view tree, and sends
 * clicks from four views to its onViewClicked method. The constructor looks up each required view
 * by resource id and stores it in the target's field. For the four clickable views it also keeps a
 * private reference and attaches a debouncing click listener. unbind may run only once after
 * construction: it nulls the target's fields and detaches the listeners from the kept views, so
 * the views no longer reach the activity through them.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCompanyAuthedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyCompanyAuthedActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view object also sits in
   * target.company_logo.
   */
  private View companyLogoView;

  private View submitView;

  private View selectCityView;

  private View selectWelfareView;

  /**
   * Searches the window's decor view, so ids are resolved across the whole activity window; the
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MyCompanyAuthedActivity_ViewBinding(MyCompanyAuthedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyAuthedActivity_ViewBinding(final MyCompanyAuthedActivity target, View source) {
    this.target = target;

    View view;
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
    // Fetched as a plain View first because it serves both a field and a click handler; castView
    // then checks the type for the field alone, and the description names both uses in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.company_logo, "field 'company_logo' and method 'onViewClicked'");
    target.company_logo = Utils.castView(view, R.id.company_logo, "field 'company_logo'", CircleImageView.class);
    companyLogoView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap on
    // the logo calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_companyPlace = Utils.findRequiredViewAsType(source, R.id.tv_companyPlace, "field 'tv_companyPlace'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_welfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tv_welfare'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view has no field on the target; selectCityView is the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.iv_selectCity, "method 'onViewClicked'");
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectWelfare, "method 'onViewClicked'");
    selectWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyCompanyAuthedActivity target = this.target;
    // A local copy is taken and this.target cleared first, so a second call fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_companyName = null;
    target.company_logo = null;
    target.tv_companyPlace = null;
    target.et_address = null;
    target.tv_welfare = null;
    target.et_content = null;
    target.recyclerView = null;
    target.tv_submit = null;

    // Listeners are removed as well as fields, because each anonymous listener captures the target
    // activity.
    companyLogoView.setOnClickListener(null);
    companyLogoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    selectWelfareView.setOnClickListener(null);
    selectWelfareView = null;
  }
}
