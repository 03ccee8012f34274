/*
 * Connects a ReleaseWenDaActivity layout to the activity: bind finds each required view by id and
 * casts it into its field. next and back get a debouncing listener that calls onViewClicked, and
 * unbind nulls the seven fields bind set.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class ReleaseWenDaActivity$$ViewBinder<T extends ReleaseWenDaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * An id missing from source, or a view of the wrong type, makes bind fail with the quoted
   * description instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.yibaocun, "field 'yibaocun'");
    target.yibaocun = finder.castView(view, R.id.yibaocun, "field 'yibaocun'");
    // The title view is found by an id from io.rong.imkit's R class, so the layout has to carry
    // that library id.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.title, "field 'title'");
    target.title = finder.castView(view, io.rong.imkit.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // back is wired for clicks only and has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.next = null;
    target.etTitle = null;
    target.yibaocun = null;
    target.title = null;
    target.ll = null;
    target.recycleView = null;
    target.etContent = null;
  }
}
