/*
 * Butter Knife binding for EasyTalkDetailsActivity. It looks up each required view under the
 * source view and writes it into the activity's package-private fields. It routes taps on
 * iv_delete and on iv_edit to the same target.onClick, which tells them apart by view id. unbind
 * reverses all of this exactly once.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

public class EasyTalkDetailsActivity_ViewBinding implements Unbinder {
  private EasyTalkDetailsActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296639;

  private View view2131296640;

  @UiThread
  public EasyTalkDetailsActivity_ViewBinding(EasyTalkDetailsActivity target) {
    // When no root is given, the window's decor view is searched, so every id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkDetailsActivity_ViewBinding(final EasyTalkDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail at bind time if the layout lacks the id; the quoted text names
    // the field in that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBarView.class);
    target.starNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'starNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.priceRecycleView = Utils.findRequiredViewAsType(source, R.id.price_recyclerView, "field 'priceRecycleView'", RecyclerView.class);
    target.projectDescription = Utils.findRequiredViewAsType(source, R.id.project_description, "field 'projectDescription'", TextView.class);
    target.peoNum = Utils.findRequiredViewAsType(source, R.id.peo_num, "field 'peoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131296639 = view;
    // A debouncing listener keeps quick repeated taps from being delivered twice, for example from
    // opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkDetailsActivity target = this.target;
    // target is cleared first, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleName = null;
    target.customRatingbar = null;
    target.starNum = null;
    target.time = null;
    target.moneyTv = null;
    target.description = null;
    target.priceRecycleView = null;
    target.projectDescription = null;
    target.peoNum = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
