/*
 * Binds the gallery editor's list and its bottom edit bar to the activity's fields. It routes both
 * the delete and add buttons to the shared onViewClicked, which switches on the view id. unbind
 * clears the two fields.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class YgtEditGalleryActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.YgtEditGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.edit_ll, "field 'editLl'");
    target.editLl = finder.castView(view, R.id.edit_ll, "field 'editLl'");
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps on delete sends a
    // single delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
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
    target.editLl = null;
  }
}
