/*
 * Binds MyDescActivity's et_desc and tv_num fields to the views with those ids, searching the
 * window's decor view unless another root is given. It clears them again in unbind.
 * findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 */
package com.veltanex.veltanex.activity.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class MyDescActivity_ViewBinding implements Unbinder {
  private MyDescActivity target;

  @UiThread
  public MyDescActivity_ViewBinding(MyDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDescActivity_ViewBinding(MyDescActivity target, View source) {
    this.target = target;

    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.et_desc = null;
    target.tv_num = null;
  }
}
