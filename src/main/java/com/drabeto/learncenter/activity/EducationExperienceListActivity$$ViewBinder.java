/*
 * Binds the education list screen's RecyclerView into the activity's field and clears it again on
 * unbind; no click handlers are wired here.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class EducationExperienceListActivity$$ViewBinder<T extends EducationExperienceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
  }
}
