/*
 * Binds the three views of MyReleaseZpActivity to its fields and clears them again. bind looks
 * each one up with findRequiredView, which fails with the quoted field name if the id is missing
 * from the layout, then castView converts it to the field's type. unbind only makes sense after
 * bind and sets every field back to null.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jaltalia.lya.R;

public class MyReleaseZpActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MyReleaseZpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife 封装优化,view获取
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.prompt_img, "field 'promptImg'");
    target.promptImg = finder.castView(view, R.id.prompt_img, "field 'promptImg'");
  }

  /**
   * ButterKnife 封装优化,view解除
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.xRefreshView = null;
    target.promptImg = null;
  }
}
