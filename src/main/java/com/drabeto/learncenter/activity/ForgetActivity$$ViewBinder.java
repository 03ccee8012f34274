/*
 * Binds the views of a ForgetActivity layout to its fields and routes their clicks to
 * onViewClicked. bind looks up each required view by id, casts it to the field's type, and adds a
 * debouncing click listener to the five clickable views that passes the clicked view to
 * target.onViewClicked. findRequiredView fails with an exception if an id is absent, and the
 * quoted description names the field or method in that message. unbind clears the eight fields but
 * leaves the listeners attached to the views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ForgetActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.ForgetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners below can capture it and call back into the
     * activity.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
        target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
        view = finder.findRequiredView(source, R.id.ed_yzm, "field 'edYzm'");
        target.edYzm = finder.castView(view, R.id.ed_yzm, "field 'edYzm'");
        view = finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
        target.edPsw = finder.castView(view, R.id.ed_psw, "field 'edPsw'");
        view = finder.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
        target.btRegist = finder.castView(view, R.id.bt_regist, "field 'btRegist'");
        // DebouncingOnClickListener drops further clicks on any debounced listener until the main
        // looper re-enables them, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The tv_forget view is stored in the field named tvPsw; the id and the field name differ.
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvPsw' and method 'onViewClicked'");
        target.tvPsw = finder.castView(view, R.id.tv_forget, "field 'tvPsw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.get_yzm, "field 'getYzm' and method 'onViewClicked'");
        target.getYzm = finder.castView(view, R.id.get_yzm, "field 'getYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_psw_again, "field 'edPswAgain'");
        target.edPswAgain = finder.castView(view, R.id.ed_psw_again, "field 'edPswAgain'");
        // select_agree gets only a click listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.select_agree, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay on the views and still hold target.
     */
    @Override public void unbind(T target) {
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
