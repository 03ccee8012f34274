/*
 * Binds the single tv_comment field of a VideoTextListAdapter.ViewHolder to its TextView in the
 * row, failing at once if the id is missing or has another type. unbind clears the holder
 * reference first and then the field, so a second call throws IllegalStateException.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class VideoTextListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoTextListAdapter.ViewHolder target;

    @UiThread
    public VideoTextListAdapter$ViewHolder_ViewBinding(VideoTextListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTextListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_comment = null;
    }
}
