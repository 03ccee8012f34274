/*
 * Binds a GoodsCommentListAdapter.ViewHolder to the six views of a comment row: avatar, author
 * name, text, time, nested reply list and reply button. The constructor looks each one up by id
 * inside the given row view. unbind nulls the same fields and can run only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCommentListAdapter.ViewHolder target;

  @UiThread
  public GoodsCommentListAdapter$ViewHolder_ViewBinding(GoodsCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with the field name in its
    // message.
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", CircleImageView.class);
    target.tv_answerName = Utils.findRequiredViewAsType(source, R.id.tv_answerName, "field 'tv_answerName'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentListAdapter.ViewHolder target = this.target;
    // The target is cleared just below, so a repeated unbind reaches this check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_user = null;
    target.tv_answerName = null;
    target.tv_answer = null;
    target.tv_time = null;
    target.recyclerView = null;
    target.iv_comment = null;
  }
}
