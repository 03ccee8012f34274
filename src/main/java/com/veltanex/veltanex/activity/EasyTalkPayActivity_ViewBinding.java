/*
 * Connects EasyTalkPayActivity's views and click handler to its layout, and later disconnects
 * them. The constructor looks up four views by id and assigns them to the activity's fields. It
 * attaches one click listener to each of the four clickable rows and buttons, all routed to
 * onViewClicked. Each clicked view is kept in a field so that unbind can detach its listener and
 * clear every reference.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class EasyTalkPayActivity_ViewBinding implements Unbinder {
  private EasyTalkPayActivity target;

  /**
   * These four fields hold the views given click listeners in the constructor, so unbind can
   * remove those listeners.
   */
  private View view2131296392;

  private View view2131296840;

  private View view2131296845;

  private View view2131297626;

  @UiThread
  public EasyTalkPayActivity_ViewBinding(EasyTalkPayActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkPayActivity_ViewBinding(final EasyTalkPayActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is absent from the layout or has the wrong type. The
    // string names the field in that error.
    target.wxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'wxIcon'", ImageView.class);
    target.personIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'personIcon'", ImageView.class);
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", ImageView.class);
    target.cardPws = Utils.findRequiredViewAsType(source, R.id.card_pws, "field 'cardPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    view2131297626 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click from the same
    // group is still pending. This keeps a rapid double tap on pay from sending two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_ll, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_ll, "method 'onViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view2131296840 = view;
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
    EasyTalkPayActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxIcon = null;
    target.personIcon = null;
    target.cardIcon = null;
    target.cardPws = null;

    // Removing the listeners stops the views' anonymous listeners from keeping the activity
    // reachable after unbind.
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
