/*
 * Connects LifeVideoDetailActivity's views to its fields and its click handler. bind looks up each
 * id in source, stores four views in the target's fields, and attaches debounced listeners that
 * all forward to the same onViewClicked. unbind clears only those four fields.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class LifeVideoDetailActivity$$ViewBinder<T extends LifeVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is
        // absent from source, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
        target.zan = finder.castView(view, R.id.zan, "field 'zan'");
        // zan both fills a field and gets a listener. share, send_tv and activity_play below only
        // get listeners and have no field on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon'");
        target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.send_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_play, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The listeners attached in bind stay on their views; only the four field references are
     * dropped.
     */
    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.zan = null;
        target.backIcon = null;
        target.rootView = null;
    }
}
