/*
 * Butter Knife binding for EasyTalkModuleActActivity. It fills tv_temp and et_mouldCode from the
 * source view and routes taps on tv_submit, through a debouncing listener, to onViewClicked.
 * unbind clears the fields and the listener and throws if it is called a second time.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class EasyTalkModuleActActivity_ViewBinding implements Unbinder {
  private EasyTalkModuleActActivity target;

  /**
   * The submit view is kept so unbind can remove its listener.
   */
  private View view2131297538;

  @UiThread
  public EasyTalkModuleActActivity_ViewBinding(EasyTalkModuleActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTalkModuleActActivity_ViewBinding(final EasyTalkModuleActActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.et_mouldCode = Utils.findRequiredViewAsType(source, R.id.et_mouldCode, "field 'et_mouldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTalkModuleActActivity target = this.target;
    // target is set to null right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_temp = null;
    target.et_mouldCode = null;

    view2131297538.setOnClickListener(null);
    view2131297538 = null;
  }
}
