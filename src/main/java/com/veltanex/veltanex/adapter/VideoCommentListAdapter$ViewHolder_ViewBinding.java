/*
 * Connects the six view fields of a VideoCommentListAdapter.ViewHolder to views in its comment
 * row, and releases them again. The constructor finds each id under the source view with
 * findRequiredViewAsType, which throws when a view is absent or not of the requested type. unbind
 * clears the holder reference first and then nulls every field, so a repeated call throws instead
 * of clearing twice.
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

public class VideoCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoCommentListAdapter.ViewHolder target;

    @UiThread
    public VideoCommentListAdapter$ViewHolder_ViewBinding(VideoCommentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", CircleImageView.class);
        target.tv_answerName = Utils.findRequiredViewAsType(source, R.id.tv_answerName, "field 'tv_answerName'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // This lookup must succeed before onCreateViewHolder can give recyclerView its layout
        // manager, since that call runs straight after the holder is built.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCommentListAdapter.ViewHolder target = this.target;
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
