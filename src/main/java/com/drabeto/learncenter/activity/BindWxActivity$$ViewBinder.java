/*
 * Binds BindWxActivity's inputs and buttons by id and gives five views (register, forget, login,
 * get-code and agree) the same click path into onViewClicked(View), which branches on the view id.
 * unbind clears the eight fields.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class BindWxActivity$$ViewBinder<T extends BindWxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.ed_yzm, "field 'edYzm'");
    target.edYzm = finder.castView(view, R.id.ed_yzm, "field 'edYzm'");
    view = finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
    target.edPsw = finder.castView(view, R.id.ed_psw, "field 'edPsw'");
    // The register button is both a field and a click target, so the one found view is cast into
    // btRegist and then given its listener.
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
    target.btRegist = finder.castView(view, R.id.bt_regist, "field 'btRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_forget view is stored in the field tvPsw; the names differ, but only the id decides
    // which view is bound.
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvPsw' and method 'onViewClicked'");
    target.tvPsw = finder.castView(view, R.id.tv_forget, "field 'tvPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rapid repeat taps on the code button are dropped by the debouncing listener; later taps are
    // blocked while getYZM keeps the button unclickable.
    view = finder.findRequiredView(source, R.id.get_yzm, "field 'getYzm' and method 'onViewClicked'");
    target.getYzm = finder.castView(view, R.id.get_yzm, "field 'getYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_psw_again, "field 'edPswAgain'");
    target.edPswAgain = finder.castView(view, R.id.ed_psw_again, "field 'edPswAgain'");
    // select_agree has no field; only its click is bound, and onViewClicked toggles the selected
    // state of the view it is passed.
    view = finder.findRequiredView(source, R.id.select_agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners remain attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.edAccount = null;
    target.edYzm = null;
    target.edPsw = null;
    target.btRegist = null;
    target.tvPsw = null;
    target.tvLogin = null;
    target.getYzm = null;
    target.edPswAgain = null;
  }
}
