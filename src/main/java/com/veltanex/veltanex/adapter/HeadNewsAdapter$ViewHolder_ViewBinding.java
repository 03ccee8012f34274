/*
 * Wires the four views of a HeadNewsAdapter row into its ViewHolder fields, then clears them on
 * unbind. The constructor runs on the UI thread before the fields are read, and unbind may run
 * only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class HeadNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadNewsAdapter.ViewHolder target;

  @UiThread
  public HeadNewsAdapter$ViewHolder_ViewBinding(HeadNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type under source; otherwise ButterKnife throws,
    // naming the field from the description string.
    target.iv_newsPic = Utils.findRequiredViewAsType(source, R.id.iv_newsPic, "field 'iv_newsPic'", ImageView.class);
    target.tv_newsName = Utils.findRequiredViewAsType(source, R.id.tv_newsName, "field 'tv_newsName'", TextView.class);
    target.tv_visitNum = Utils.findRequiredViewAsType(source, R.id.tv_visitNum, "field 'tv_visitNum'", TextView.class);
    target.tv_publishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tv_publishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target dropped, a second unbind fails at the check above.
    this.target = null;

    target.iv_newsPic = null;
    target.tv_newsName = null;
    target.tv_visitNum = null;
    target.tv_publishTime = null;
  }
}
