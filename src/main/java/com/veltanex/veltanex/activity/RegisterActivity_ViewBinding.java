/*
 * Connects RegisterActivity's six annotated fields to views found under a root view and routes
 * taps on the send and register views to onViewClicked. unbind clears the fields and removes both
 * listeners, and throws if called a second time.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, so a repeated unbind can be detected.
   */
  private RegisterActivity target;

  private View tvSendSmsView;

  private View tvRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The four input fields are bound by type only and get no listeners. A missing id or a view of
    // the wrong type fails at bind time.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_smsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'et_smsCode'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_Secondpwd = Utils.findRequiredViewAsType(source, R.id.et_Secondpwd, "field 'et_Secondpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendSms, "field 'tv_sendSms' and method 'onViewClicked'");
    target.tv_sendSms = Utils.castView(view, R.id.tv_sendSms, "field 'tv_sendSms'", TextView.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener. Taps on its text reach the ClickableSpan the activity sets on it.
    target.tv_userLicensed = Utils.findRequiredViewAsType(source, R.id.tv_userLicensed, "field 'tv_userLicensed'", TextView.class);
    // The register view gets a listener but no field, so only this reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_smsCode = null;
    target.et_pwd = null;
    target.et_Secondpwd = null;
    target.tv_sendSms = null;
    target.tv_userLicensed = null;

    // The listeners capture target, so removing them keeps later taps from calling into the
    // unbound activity.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
