/*
 * Binds the nearby-list fragment's refresh container, list, empty-state image, filter bar and two
 * filter labels to its fields. It also attaches a debounced click listener to the sex_type and
 * work_type views, and both listeners forward to the target's onViewClicked with the clicked view.
 * unbind nulls the six fields and leaves the click listeners on the views.
 */
package com.drabeto.learncenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class ToothFJFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.ToothFJFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
    view = finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan'");
    target.shaixuan = finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.work_tv, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.work_tv, "field 'workTv'");
    // The sex_type and work_type views get no field of their own; they are looked up only to
    // attach their listeners.
    view = finder.findRequiredView(source, R.id.sex_type, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap triggers doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners stay on views that are discarded along with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.xRefreshView = null;
    target.recycleView = null;
    target.promptImg = null;
    target.shaixuan = null;
    target.sexTv = null;
    target.workTv = null;
  }
}
