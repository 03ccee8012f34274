/*
 * Connects InviteActivity's fields and click handler to its inflated layout: bind looks up ten
 * views and stores them in the matching fields, and routes clicks on the local, salary and time
 * views to onViewClicked. Every lookup uses findRequiredView, so a layout missing any of these ids
 * makes bind throw, and the quoted text names the field or method in that error. unbind only nulls
 * the ten fields; the three click listeners stay set on their views.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local View is reused for every lookup; each found view is cast to the declared type
        // of its field, such as RecyclerView for recycleView.
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.conditionView, "field 'conditionView'");
        target.conditionView = finder.castView(view, R.id.conditionView, "field 'conditionView'");
        view = finder.findRequiredView(source, R.id.localText, "field 'localText'");
        target.localText = finder.castView(view, R.id.localText, "field 'localText'");
        view = finder.findRequiredView(source, R.id.localIcon, "field 'localIcon'");
        target.localIcon = finder.castView(view, R.id.localIcon, "field 'localIcon'");
        view = finder.findRequiredView(source, R.id.salaryText, "field 'salaryText'");
        target.salaryText = finder.castView(view, R.id.salaryText, "field 'salaryText'");
        view = finder.findRequiredView(source, R.id.salaryIcon, "field 'salaryIcon'");
        target.salaryIcon = finder.castView(view, R.id.salaryIcon, "field 'salaryIcon'");
        view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.timeIcon, "field 'timeIcon'");
        target.timeIcon = finder.castView(view, R.id.timeIcon, "field 'timeIcon'");
        view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
        target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.local, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
        // has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Salary and time get the same listener as local, so onViewClicked tells the three apart
        // by view id.
        view = finder.findRequiredView(source, R.id.salary, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.conditionView = null;
        target.localText = null;
        target.localIcon = null;
        target.salaryText = null;
        target.salaryIcon = null;
        target.timeText = null;
        target.timeIcon = null;
        target.xRefreshView = null;
        target.rootView = null;
    }
}
