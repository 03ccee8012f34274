/*
 * Connects ReleaseXianZhiActivity's fields to the views in its layout and sends clicks to its
 * onViewClicked method. bind looks up each required view in source by id and casts it into the
 * matching target field. For six ids it also attaches a DebouncingOnClickListener that forwards
 * the clicked view. unbind later sets the eleven bound fields back to null. The title field is the
 * only one that uses an id from io.rong.imkit.R instead of the app's own R.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ReleaseXianZhiActivity$$ViewBinder<T extends ReleaseXianZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.yibaocun, "field 'yibaocun' and method 'onViewClicked'");
    target.yibaocun = finder.castView(view, R.id.yibaocun, "field 'yibaocun'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.price_num, "field 'priceNum'");
    target.priceNum = finder.castView(view, R.id.price_num, "field 'priceNum'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = finder.castView(view, R.id.choose_type, "field 'chooseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'onViewClicked'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is bound only for its click, so the activity has no field for it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.title = null;
    target.recycleView = null;
    target.etContent = null;
    target.yibaocun = null;
    target.typeName = null;
    target.priceNum = null;
    target.next = null;
    target.chooseType = null;
    target.price = null;
    target.submit = null;
  }
}
