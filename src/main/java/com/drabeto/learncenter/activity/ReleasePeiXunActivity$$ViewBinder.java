/*
 * Connects the views of a ReleasePeiXunActivity layout to the activity's fields and its click
 * handler. bind finds each required view by id in source and casts it into the matching target
 * field. For next, startTime, endTome, locationRl, simpleDraweeView and back, bind also attaches a
 * listener that forwards the click to onViewClicked, which tells them apart by view id. unbind
 * only clears the fields that bind filled.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ReleasePeiXunActivity$$ViewBinder<T extends ReleasePeiXunActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, and
   * castView fails when the view found does not fit the field's type. A layout that drops or
   * retypes any of these ids therefore makes bind fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener is attached to the view just found, before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title id comes from io.rong.imkit's R class rather than the app's, so the layout must
    // contain a view with that library id.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_tome, "field 'endTome' and method 'onViewClicked'");
    target.endTome = finder.castView(view, R.id.end_tome, "field 'endTome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.location_rl, "field 'locationRl' and method 'onViewClicked'");
    target.locationRl = finder.castView(view, R.id.location_rl, "field 'locationRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_location_tv, "field 'detailLocationTv'");
    target.detailLocationTv = finder.castView(view, R.id.detail_location_tv, "field 'detailLocationTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView' and method 'onViewClicked'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // back is wired for clicks only and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; the click listeners stay set on the views
   * themselves.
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
