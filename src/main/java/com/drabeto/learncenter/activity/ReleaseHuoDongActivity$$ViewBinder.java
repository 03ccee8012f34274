/*
 * Binds the views of a ReleaseHuoDongActivity layout to the activity's fields and sends their
 * clicks to its single click handler, then clears those fields again. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it on the target. Views that also
 * react to taps get a debouncing listener that forwards to onViewClicked, where the activity
 * switches on the view id. unbind is meant to run after bind and nulls each field that bind set,
 * so the activity no longer holds those views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;

/**
 * T may be ReleaseHuoDongActivity or any subclass of it, because the binder only writes the
 * activity's package-visible view fields and calls onViewClicked.
 */
public class ReleaseHuoDongActivity$$ViewBinder<T extends ReleaseHuoDongActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, so every id
   * listed here must exist in the inflated layout; the quoted text names the field or method for
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap on next reaches onViewClicked, and the submit it starts, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title takes no clicks, so only the field is assigned and no listener is attached.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_tome, "field 'endTome' and method 'onViewClicked'");
    target.endTome = finder.castView(view, R.id.end_tome, "field 'endTome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // locationTv only displays the chosen region; taps are taken by the surrounding locationRl
    // bound below.
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.location_rl, "field 'locationRl' and method 'onViewClicked'");
    target.locationRl = finder.castView(view, R.id.location_rl, "field 'locationRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_location_tv, "field 'detailLocationTv'");
    target.detailLocationTv = finder.castView(view, R.id.detail_location_tv, "field 'detailLocationTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // The poster image view is both stored and clickable, since tapping it opens the photo popup
    // in the activity.
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView' and method 'onViewClicked'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.act_contact, "field 'actContact'");
    target.actContact = finder.castView(view, R.id.act_contact, "field 'actContact'");
    view = finder.findRequiredView(source, R.id.act_mobile, "field 'actMobile'");
    target.actMobile = finder.castView(view, R.id.act_mobile, "field 'actMobile'");
    view = finder.findRequiredView(source, R.id.act_title, "field 'actTitle'");
    target.actTitle = finder.castView(view, R.id.act_title, "field 'actTitle'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // back is bound only for its click and has no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each field bind assigned is set back to null here; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.next = null;
    target.title = null;
    target.startTime = null;
    target.endTome = null;
    target.locationTv = null;
    target.locationRl = null;
    target.detailLocationTv = null;
    target.moneyTv = null;
    target.simpleDraweeView = null;
    target.description = null;
    target.actContact = null;
    target.actMobile = null;
    target.actTitle = null;
    target.rootView = null;
  }
}
