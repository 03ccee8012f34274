/*
 * Binds AdviceActivity's title, right text, picture list and two input fields. Taps on the back
 * and submit views both go to one onViewClicked(View), which tells them apart by id.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the io.rong.imkit R class while every other id comes from the app's
    // R class; both must match the @Bind ids in AdviceActivity and exist in activity_advice.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, com.jaltalia.lya.R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.content, "field 'content'");
    target.content = finder.castView(view, com.jaltalia.lya.R.id.content, "field 'content'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, com.jaltalia.lya.R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reassigning view does not detach the back listener, which stays on the back view.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the five bound fields so the activity holds no references to its views; the click
   * listeners stay set on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.rightTv = null;
    target.recycleView = null;
    target.content = null;
    target.mobile = null;
  }
}
