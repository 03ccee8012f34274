/*
 * Connects WalletActivity's title and balance views to its fields. Clicks on the back, withdraw
 * and top-up views go to onViewClicked(View), which tells them apart by id. unbind clears only the
 * two fields, and the listeners stay attached to their views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title id comes from the imported io.rong.imkit.R, while every other id names
        // com.jaltalia.lya.R in full.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.jaltalia.lya.R.id.my_account, "field 'myAccount'");
        target.myAccount = finder.castView(view, com.jaltalia.lya.R.id.my_account, "field 'myAccount'");
        // These three views get no field; the clicked View is passed on so the shared handler can
        // switch on its id. Each listener drops a repeat click that arrives before the first one
        // has been handled.
        view = finder.findRequiredView(source, com.jaltalia.lya.R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.jaltalia.lya.R.id.reflect, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.jaltalia.lya.R.id.chongzhi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
    target.title = null;
    target.myAccount = null;
    }
}
