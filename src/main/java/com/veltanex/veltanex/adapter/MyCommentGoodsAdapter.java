/*
 * Binds MyGoodsComment elements to item_my_comment_goods rows. Glide loads the commenter's image
 * into a circular view with the shared options. The commenter's name, the time and the comment
 * text are copied as returned. No click handling is set in this adapter.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.MyGoodsComment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Comments on the user's goods: commenter avatar and name, time and the comment. The host opens
 * the goods on a tap.
 */
public class MyCommentGoodsAdapter extends RecyclerView.Adapter<MyCommentGoodsAdapter.ViewHolder> {

    /**
     * The caller's list, stored by reference and read on every bind and count.
     */
    private List<MyGoodsComment> list;

    public MyCommentGoodsAdapter(List<MyGoodsComment> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyGoodsComment comment = list.get(position);
        // Each bind replaces the earlier load on the recycled avatar view.
        Glide.with(holder.itemView.getContext()).load(comment.getComment_user_img())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.image_user);
        holder.tv_nickname.setText(comment.getComment_user_name());
        // add_time is shown exactly as the bean returns it, with no formatting.
        holder.tv_time.setText(comment.getAdd_time());
        holder.tv_content.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * CircleImageView draws the loaded avatar cropped to a circle.
         */
        @BindView(R.id.image_user)
        CircleImageView image_user;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        /**
         * Binds the four fields by id before any onBindViewHolder call uses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
