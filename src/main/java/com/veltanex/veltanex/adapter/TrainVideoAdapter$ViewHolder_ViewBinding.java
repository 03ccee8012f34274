/*
 * Wires the four view fields of a TrainVideoAdapter.ViewHolder to children of its item view, and
 * clears them again on unbind. The constructor looks up each id under the source view with Butter
 * Knife's findRequiredViewAsType, which fails at once if a view is missing or has another type.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltanex.veltanex.view.RoundImageView;
import com.jaltalia.lya.R;

public class TrainVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainVideoAdapter.ViewHolder target;

    @UiThread
    public TrainVideoAdapter$ViewHolder_ViewBinding(TrainVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_videoImg = Utils.findRequiredViewAsType(source, R.id.iv_videoImg, "field 'iv_videoImg'", RoundImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.tv_playNum = Utils.findRequiredViewAsType(source, R.id.tv_playNum, "field 'tv_playNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainVideoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields is what makes any later unbind call hit the null
        // check above and throw, so each binding can be released only once.
        this.target = null;

        target.iv_videoImg = null;
        target.tv_title = null;
        target.tv_fee = null;
        target.tv_playNum = null;
    }
}
