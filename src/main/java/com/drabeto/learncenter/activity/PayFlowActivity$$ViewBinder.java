/*
 * Connects PayFlowActivity's four annotated fields to their views. bind looks up each required id
 * in source, casts the view to the field's type and stores it on target. unbind nulls the same
 * four fields so the activity stops holding the views.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class PayFlowActivity$$ViewBinder<T extends PayFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails fast if the id is absent from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.delete_money, "field 'deleteMoney'");
    target.deleteMoney = finder.castView(view, R.id.delete_money, "field 'deleteMoney'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.pay = null;
    target.totalMoney = null;
    target.deleteMoney = null;
    target.recycleView = null;
  }
}
