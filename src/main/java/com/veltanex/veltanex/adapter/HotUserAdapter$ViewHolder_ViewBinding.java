/*
 * Binds the eight views of a HotUserAdapter row to its ViewHolder fields by id, then nulls them on
 * unbind. It follows the same pattern as the other ViewBinding classes, with iv_icon typed as
 * CircleImageView.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotUserAdapter.ViewHolder target;

  @UiThread
  public HotUserAdapter$ViewHolder_ViewBinding(HotUserAdapter.ViewHolder target, View source) {
    // source is the row's root view, and every id below is resolved under it.
    this.target = target;

    // Each field needs a view of that id and type under source, or ButterKnife throws and names
    // the field.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_focusOther = Utils.findRequiredViewAsType(source, R.id.tv_focusOther, "field 'tv_focusOther'", TextView.class);
    target.tv_fun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tv_fun'", TextView.class);
    target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
    // The layout's iv_icon must be a CircleImageView, not just an ImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.iv_chat_focus = Utils.findRequiredViewAsType(source, R.id.iv_chat_focus, "field 'iv_chat_focus'", ImageView.class);
    target.tv_chat_focus = Utils.findRequiredViewAsType(source, R.id.tv_chat_focus, "field 'tv_chat_focus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotUserAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views from the holder.
    target.tv_nickname = null;
    target.iv_sex = null;
    target.tv_focusOther = null;
    target.tv_fun = null;
    target.ll_focus = null;
    target.iv_icon = null;
    target.iv_chat_focus = null;
    target.tv_chat_focus = null;
  }
}
