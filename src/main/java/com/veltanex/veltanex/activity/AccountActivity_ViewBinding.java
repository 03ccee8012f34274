/*
 * Connects AccountActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up the required views under a root view and assigns the two
 * fields. It then gives four views debouncing click listeners that all forward to onViewClicked,
 * and keeps those views so unbind can detach them later. unbind works once and throws if it is
 * called again.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private AccountActivity target;

    /**
     * These four fields keep the click views only so that unbind can remove their listeners.
     */
    private View view2131297515;
    private View view2131296626;
    private View view2131296759;
    private View view2131296748;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // The window's decor view is used as the root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error raised when the view is absent or has
        // the wrong type.
        target.tv_totalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tv_totalMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131297515 = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_income, "method 'onViewClicked'");
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // The target is read before it is cleared, and the null check makes a repeated unbind fail
        // loudly rather than clear views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds the bound views once it has been
        // unbound.
        target.tv_totalMoney = null;
        target.recyclerView = null;

        // Removing the listeners stops each view from keeping a reference to the listener, and
        // through it to the old target.
        view2131297515.setOnClickListener(null);
        view2131297515 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
    }
}
