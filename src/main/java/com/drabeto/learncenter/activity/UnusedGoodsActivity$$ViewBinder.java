/*
 * Wires UnusedGoodsActivity's layout into its fields and clicks. bind looks up each view by id in
 * source, casts it into the matching field of target, and attaches click listeners, while unbind
 * clears the same fields. The close button both fills closeGg and sends clicks to the no-argument
 * onViewClicked. The local, salary and time views get no field and pass the clicked view to
 * onViewClicked(View), which switches on its id. bind must run before the activity touches any
 * bound field, and after unbind those fields are null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;

public class UnusedGoodsActivity$$ViewBinder<T extends UnusedGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // a layout that lacks any of these views stops binding at that point instead of leaving a
        // null field.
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
        view = finder.findRequiredView(source, R.id.ad_simdraweeview, "field 'adSimdraweeview'");
        target.adSimdraweeview = finder.castView(view, R.id.ad_simdraweeview, "field 'adSimdraweeview'");
        // The description names both the field and the method because this one view serves both;
        // the text is only used in the failure message.
        view = finder.findRequiredView(source, R.id.close_gg, "field 'closeGg' and method 'onViewClicked'");
        target.closeGg = finder.castView(view, R.id.close_gg, "field 'closeGg'");
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled, so a double tap on close runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ad_LL, "field 'adLL'");
        target.adLL = finder.castView(view, R.id.ad_LL, "field 'adLL'");
        // These three views share one handler, and the View passed in lets onViewClicked(View)
        // tell them apart by id.
        view = finder.findRequiredView(source, R.id.local, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.salary, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the twelve field references are cleared; the click listeners set in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
    target.recycleView = null;
    target.conditionView = null;
    target.localText = null;
    target.localIcon = null;
    target.salaryText = null;
    target.salaryIcon = null;
    target.timeText = null;
    target.timeIcon = null;
    target.xRefreshView = null;
    target.adSimdraweeview = null;
    target.closeGg = null;
    target.adLL = null;
    }
}
