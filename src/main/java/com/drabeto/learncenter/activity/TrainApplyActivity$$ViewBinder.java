/*
 * Connects TrainApplyActivity to its layout. bind looks up each required view by id, casts it to
 * the field's EditText type and stores it, and puts a debounced click listener on the confirm view
 * that calls onViewClicked. unbind nulls the four fields again.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class TrainApplyActivity$$ViewBinder<T extends TrainApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'contactTv'");
    target.contactTv = finder.castView(view, R.id.contact_tv, "field 'contactTv'");
    view = finder.findRequiredView(source, R.id.moblie_tv, "field 'moblieTv'");
    target.moblieTv = finder.castView(view, R.id.moblie_tv, "field 'moblieTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.work_tv, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.work_tv, "field 'workTv'");
    // The confirm view is looked up only to receive a listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confrim, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contactTv = null;
    target.moblieTv = null;
    target.companyTv = null;
    target.workTv = null;
  }
}
