/*
 * Binds the single reply text view of a GoodsTextListAdapter row. The constructor finds tv_comment
 * by id inside the row view and fails if it is absent or not a TextView. unbind clears the field
 * and throws if called a second time.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class GoodsTextListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTextListAdapter.ViewHolder target;

  @UiThread
  public GoodsTextListAdapter$ViewHolder_ViewBinding(GoodsTextListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTextListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
  }
}
