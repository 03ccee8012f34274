/*
 * Binds GetResumeActivity's three required views to their fields: the resume list, the empty-state
 * image and the pull-to-refresh container. Each lookup fails with an exception if its id is
 * missing from the layout. unbind sets all three fields back to null.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class GetResumeActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.GetResumeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
        target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
        view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
        target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    }

    /**
     * After this runs, code in GetResumeActivity that still reads these fields sees null.
     */
    @Override public void unbind(T target) {
        target.recycleView = null;
        target.promptImg = null;
        target.xRefreshView = null;
    }
}
