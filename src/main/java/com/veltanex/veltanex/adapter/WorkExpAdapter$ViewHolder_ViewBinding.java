/*
 * Fills tv_workTime, tv_workName and tv_edit of a WorkExpAdapter.ViewHolder with the matching
 * TextViews under the row view. It uses findRequiredViewAsType, so a missing or wrongly typed view
 * fails at bind time. unbind clears the holder reference before nulling the fields, so calling it
 * twice throws IllegalStateException.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class WorkExpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WorkExpAdapter.ViewHolder target;

    @UiThread
    public WorkExpAdapter$ViewHolder_ViewBinding(WorkExpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_workTime = Utils.findRequiredViewAsType(source, R.id.tv_workTime, "field 'tv_workTime'", TextView.class);
        target.tv_workName = Utils.findRequiredViewAsType(source, R.id.tv_workName, "field 'tv_workName'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkExpAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_workTime = null;
        target.tv_workName = null;
        target.tv_edit = null;
    }
}
