/*
 * Binds the detail screen's views and its two buttons onto the activity's fields and click
 * handler, and clears those fields again on unbind. Each view is looked up in source by id and
 * then cast to the field's type. The delete and edit buttons both feed the same onViewClicked,
 * which tells them apart by view id.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

public class YgtDetailDecActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.YgtDetailDecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every view listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.custom_ratingbar, "field 'customRatingbar'");
    target.customRatingbar = finder.castView(view, R.id.custom_ratingbar, "field 'customRatingbar'");
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    // This one id comes from io.rong.imkit.R rather than the app's R, and the same id is used for
    // both the lookup and the cast.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.time, "field 'time'");
    target.time = finder.castView(view, io.rong.imkit.R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.price_recycleView, "field 'priceRecycleView'");
    target.priceRecycleView = finder.castView(view, R.id.price_recycleView, "field 'priceRecycleView'");
    view = finder.findRequiredView(source, R.id.project_description, "field 'projectDescription'");
    target.projectDescription = finder.castView(view, R.id.project_description, "field 'projectDescription'");
    view = finder.findRequiredView(source, R.id.peo_num, "field 'peoNum'");
    target.peoNum = finder.castView(view, R.id.peo_num, "field 'peoNum'");
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // delete produces only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit shares the delete handler; onViewClicked picks the action by comparing p0's id against
    // the two ids.
    view = finder.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.recycleView = null;
    target.titleName = null;
    target.customRatingbar = null;
    target.starNum = null;
    target.time = null;
    target.moneyTv = null;
    target.description = null;
    target.priceRecycleView = null;
    target.projectDescription = null;
    target.peoNum = null;
  }
}
