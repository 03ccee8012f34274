/*
 * Connects the activity's annotated fields and its add-button click to views found under a source
 * view. The constructor fills each field and registers a debounced listener that forwards clicks
 * to onViewClicked. unbind clears the fields and the listener, and it can run only once.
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

import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

public class EasyTalkAddActivity_ViewBinding implements Unbinder {
  private EasyTalkAddActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View addView;

  @UiThread
  public EasyTalkAddActivity_ViewBinding(EasyTalkAddActivity target) {
    // Uses the window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkAddActivity_ViewBinding(final EasyTalkAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field if the view is missing or
    // has the wrong type.
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_RecyclerView, "field 'goodsRecycleView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBarView.class);
    target.et_feature = Utils.findRequiredViewAsType(source, R.id.et_feature, "field 'et_feature'", EditText.class);
    target.et_confrimTime = Utils.findRequiredViewAsType(source, R.id.et_confrimTime, "field 'et_confrimTime'", EditText.class);
    target.et_extraNum = Utils.findRequiredViewAsType(source, R.id.et_extraNum, "field 'et_extraNum'", EditText.class);
    target.ratingNum = Utils.findRequiredViewAsType(source, R.id.rating_num, "field 'ratingNum'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.et_proName = Utils.findRequiredViewAsType(source, R.id.et_proName, "field 'et_proName'", EditText.class);
    target.et_selectNum = Utils.findRequiredViewAsType(source, R.id.et_selectNum, "field 'et_selectNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    // The debouncing listener drops repeated taps that arrive close together before it calls
    // onViewClicked.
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
    EasyTalkAddActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRecycleView = null;
    target.recyclerView = null;
    target.customRatingbar = null;
    target.et_feature = null;
    target.et_confrimTime = null;
    target.et_extraNum = null;
    target.ratingNum = null;
    target.et_desc = null;
    target.et_proName = null;
    target.et_selectNum = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
