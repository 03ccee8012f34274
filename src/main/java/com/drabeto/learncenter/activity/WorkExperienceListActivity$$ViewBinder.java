/*
 * Binds the list screen's single RecyclerView into target.recycleView by id, failing if the layout
 * lacks it. unbind clears that one field.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class WorkExperienceListActivity$$ViewBinder<T extends WorkExperienceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
  }
}
