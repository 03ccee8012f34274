/*
 * Connects the four TextView fields of EduExpAdapter.ViewHolder to the item layout by id through
 * ButterKnife and clears them again in unbind. Each view must exist with the right type, and a
 * second unbind throws.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class EduExpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EduExpAdapter.ViewHolder target;

  @UiThread
  public EduExpAdapter$ViewHolder_ViewBinding(EduExpAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field if its view is missing or of
    // another type.
    target.tv_eduTime = Utils.findRequiredViewAsType(source, R.id.tv_eduTime, "field 'tv_eduTime'", TextView.class);
    target.tv_schoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tv_schoolName'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_eduMajor = Utils.findRequiredViewAsType(source, R.id.tv_eduMajor, "field 'tv_eduMajor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduExpAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_eduTime = null;
    target.tv_schoolName = null;
    target.tv_edit = null;
    target.tv_eduMajor = null;
  }
}
