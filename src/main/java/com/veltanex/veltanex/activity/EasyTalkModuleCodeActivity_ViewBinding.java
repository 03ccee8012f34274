/*
 * Butter Knife binding for EasyTalkModuleCodeActivity; it binds only the required tv_mouldCode
 * view and sets no click listeners.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class EasyTalkModuleCodeActivity_ViewBinding implements Unbinder {
  private EasyTalkModuleCodeActivity target;

  @UiThread
  public EasyTalkModuleCodeActivity_ViewBinding(EasyTalkModuleCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkModuleCodeActivity_ViewBinding(EasyTalkModuleCodeActivity target, View source) {
    this.target = target;

    target.tv_mouldCode = Utils.findRequiredViewAsType(source, R.id.tv_mouldCode, "field 'tv_mouldCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkModuleCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets unbind run without a listener step, since no listener was set.
    target.tv_mouldCode = null;
  }
}
