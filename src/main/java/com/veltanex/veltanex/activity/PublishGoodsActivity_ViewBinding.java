/*
 * Binds PublishGoodsActivity's views and click handlers when it is constructed, and releases them
 * in unbind. The constructor looks up each view by id under a root view and assigns the typed
 * views to the activity's fields. It also gives five views a debouncing click listener that
 * forwards to the activity's single onViewClicked handler. Those five views are kept in this
 * object's own fields so unbind can detach their listeners after clearing the activity's fields.
 * The binding is single-use, because unbind clears target and refuses to run a second time.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class PublishGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private PublishGoodsActivity target;

  /**
   * Clickable view for tv_address, kept only so unbind can remove its listener. The next four
   * fields play the same role for tv_type, tv_price, iv_addImg and tv_fabu.
   */
  private View view2131297370;

  private View view2131297553;

  private View view2131297502;

  private View view2131296624;

  private View view2131297431;

  @UiThread
  public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, so a layout change that drops
    // any of these ids fails here, at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onViewClicked'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_addImg, "field 'iv_addImg' and method 'onViewClicked'");
    target.iv_addImg = Utils.castView(view, R.id.iv_addImg, "field 'iv_addImg'", ImageView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_fabu gets a click listener but no activity field, so only this binding's own reference to
    // it is kept.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onViewClicked'");
    view2131297431 = view;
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
    PublishGoodsActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_address = null;
    target.tv_type = null;
    target.tv_price = null;
    target.et_title = null;
    target.et_content = null;
    target.iv_addImg = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // at the activity.
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
  }
}
