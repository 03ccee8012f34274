/*
 * Looks up the comment row's eight views by id and stores them in the MyCommentAdapter holder's
 * fields; unbind sets every field back to null. A lookup fails with an exception naming the field
 * if the view is absent or is the wrong type. The binding holds the holder until unbind. Unbind
 * works once, and a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.ViewHolder target;

  @UiThread
  public MyCommentAdapter$ViewHolder_ViewBinding(MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView, not just any ImageView, or this lookup fails.
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // iv_zan is checked against ImageView, and the remaining lookups against TextView.
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_replyContent = Utils.findRequiredViewAsType(source, R.id.tv_replyContent, "field 'tv_replyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.image_user = null;
    target.tv_nickname = null;
    target.tv_reply = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_zan = null;
    target.tv_replyContent = null;
  }
}
