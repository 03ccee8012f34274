/*
 * Connects and disconnects the view fields of EasyTalkAdapter.ViewHolder through ButterKnife. The
 * constructor looks up each field's view in the item layout by its id and casts it to the field's
 * type. unbind clears the same fields so the holder lets go of its views. Each instance can be
 * unbound only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

public class EasyTalkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EasyTalkAdapter.ViewHolder target;

  @UiThread
  public EasyTalkAdapter$ViewHolder_ViewBinding(EasyTalkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field if the id is missing or the view
    // has another type. The message string serves only that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The layout id custom_ratingbar feeds the field named ratingbar.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'ratingbar'", RatingBarView.class);
    target.peo_num = Utils.findRequiredViewAsType(source, R.id.peo_num, "field 'peo_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.star_num = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'star_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ratingbar = null;
    target.peo_num = null;
    target.tv_title = null;
    target.star_num = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_desc = null;
    target.recyclerView = null;
  }
}
