/*
 * Binds ConversationActivity's title text into its field and sends taps on the back button and the
 * right-hand action to onViewClicked. unbind sets the field to null, removes both listeners and
 * throws if it is called a second time.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The next field does the same for
   * the right-hand action.
   */
  private View view2131296626;

  private View view2131297515;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // R here is io.rong.imkit.R, so the title id is looked up in that library's resources.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The back button is looked up through the rxui library's R and is bound only for its click.
    view = Utils.findRequiredView(source, com.vondear.rxui.R.id.iv_back, "method 'onViewClicked'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand action uses the app's own R, so three different R classes supply the ids in
    // this constructor.
    view = Utils.findRequiredView(source, com.jaltalia.lya.R.id.tv_right, "method 'onViewClicked'");
    view2131297515 = view;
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
    ConversationActivity target = this.target;
    // The target is checked first, so a repeated unbind fails before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
