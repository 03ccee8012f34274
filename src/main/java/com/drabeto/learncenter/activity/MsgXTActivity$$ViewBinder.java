/*
 * Binds MsgXTActivity's recycleView, promptImg and xRefreshView fields by id from a layout source,
 * casting each view to the field's type. unbind sets the same three fields back to null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class MsgXTActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MsgXTActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: a missing id or a wrong view type makes the finder fail, and the
    // quoted field name identifies which field.
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.promptImg = null;
    target.xRefreshView = null;
  }
}
