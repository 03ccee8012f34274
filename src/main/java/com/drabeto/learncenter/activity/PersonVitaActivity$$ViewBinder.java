/*
 * Connects the PersonVitaActivity layout to the activity's fields and sends its clicks to one
 * handler, onViewClicked. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on target. Eight views get a debouncing listener that passes the clicked view
 * on, so the handler tells them apart only by id. Three of those clickable views are also kept as
 * fields, and the other five are looked up only for their listener. unbind clears the ten fields
 * and leaves the listeners on the views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;

public class PersonVitaActivity$$ViewBinder<T extends PersonVitaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView throws an exception that quotes the
   * description string. castView does the same when the view is not of the field's type, so the
   * layout ids and the field types in PersonVitaActivity must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so a lookup and its setOnClickListener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.iamge_user, "field 'iamgeUser' and method 'onViewClicked'");
    target.iamgeUser = finder.castView(view, R.id.iamge_user, "field 'iamgeUser'");
    // The debouncing listener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.education_tv, "field 'educationTv'");
    target.educationTv = finder.castView(view, R.id.education_tv, "field 'educationTv'");
    view = finder.findRequiredView(source, R.id.experience_tv, "field 'experienceTv'");
    target.experienceTv = finder.castView(view, R.id.experience_tv, "field 'experienceTv'");
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    // The description names both the field and the method because this view is stored and also
    // clickable.
    view = finder.findRequiredView(source, R.id.sex_ll, "field 'sexLl' and method 'onViewClicked'");
    target.sexLl = finder.castView(view, R.id.sex_ll, "field 'sexLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // From here on, education_ll, submit, shengri, experience_ll and mobile_ll get only a click
    // forwarder, and no field keeps them.
    view = finder.findRequiredView(source, R.id.education_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shengri, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. Views found in bind still hold listeners that point at target.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.birthday = null;
    target.iamgeUser = null;
    target.educationTv = null;
    target.experienceTv = null;
    target.mobileTv = null;
    target.sexLl = null;
    target.back = null;
    target.title = null;
  }
}
