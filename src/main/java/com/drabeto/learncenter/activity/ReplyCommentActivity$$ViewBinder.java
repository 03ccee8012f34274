/*
 * Connects the three views the reply-comment screen uses (the list, its refresh wrapper and the
 * empty-state image) to fields of ReplyCommentActivity by id, and clears them again. Each lookup
 * is required, so a layout lacking one of these ids fails at bind time.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltalia.lya.R;

public class ReplyCommentActivity$$ViewBinder<T extends ReplyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops the field references and leaves the views themselves untouched.
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
  }
}
