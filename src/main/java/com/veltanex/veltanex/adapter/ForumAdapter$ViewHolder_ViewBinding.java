/*
 * Wires a ForumAdapter.ViewHolder to the views of one inflated forum row and later releases them.
 * The constructor looks up each view by its id inside the given row view and stores it in the
 * matching holder field. unbind clears the same fields. The constructor must run before any holder
 * field is read, and unbind can run only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumAdapter.ViewHolder target;

  @UiThread
  public ForumAdapter$ViewHolder_ViewBinding(ForumAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only within source. It throws, naming the field, when the id is absent
    // or the view has another type, so a layout missing any of these eleven views cannot be bound.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_picnum = Utils.findRequiredViewAsType(source, R.id.tv_picnum, "field 'tv_picnum'", TextView.class);
    target.tv_msgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tv_msgnum'", TextView.class);
    target.tv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tv_zannum'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumAdapter.ViewHolder target = this.target;
    // The line below clears target, so a second unbind finds null here and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_best = null;
    target.tv_desc = null;
    target.tv_picnum = null;
    target.tv_msgnum = null;
    target.tv_zannum = null;
    target.iv_icon = null;
    target.iv_zan = null;
    target.recyclerView = null;
    target.ll_zan = null;
  }
}
