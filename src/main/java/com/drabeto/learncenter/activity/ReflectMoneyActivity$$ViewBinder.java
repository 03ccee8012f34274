/*
 * Connects the withdrawal screen's amount input, balance label and submit button to their views
 * once the layout exists. bind looks up each required view in the source, casts it into the
 * target's field, and routes submit clicks to onViewClicked; unbind clears the two view fields
 * again.
 */
package com.drabeto.learncenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ReflectMoneyActivity$$ViewBinder<T extends ReflectMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing, so the layout
        // must contain every bound id.
        view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
        view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
        target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        // The debouncing listener ignores a click that comes right after one it just handled, so a
        // quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the two view fields are cleared here; the click listener stays on the button view.
     */
    @Override public void unbind(T target) {
        target.moneyTv = null;
        target.totalMoney = null;
    }
}
