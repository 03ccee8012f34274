/*
 * Binds each MyForumComment from a caller-owned list to a row inflated from list_item_my_comment.
 * The holder's views are looked up through ButterKnife. The list is read by reference on every
 * count and every bind.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.MyForumComment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the comments on the user's posts: the commenter's avatar and name, the post's title and
 * content, the time, and the reply text.
 */
public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    /**
     * Not copied, so changes the caller makes show up once the adapter is notified.
     */
    private List<MyForumComment> list;

    public MyCommentAdapter(List<MyForumComment> list) {
        this.list = list;
    }

    @Override
    public MyCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_comment, parent, false);
        return new MyCommentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyCommentAdapter.ViewHolder holder, int position) {
        MyForumComment bean = list.get(position);
        // into() on a recycled holder's view replaces that view's earlier load, so a row does not
        // keep showing another commenter's avatar.
        Glide.with(holder.itemView.getContext()).load(bean.getComment_user_img())
                .apply(VeltanexUtil.getGlideOptions())
                .into(holder.image_user);
        holder.tv_nickname.setText(bean.getComment_user_name());
        // tv_content takes the post's text, while tv_replyContent below takes the comment's own
        // text.
        holder.tv_content.setText(bean.getForum_content());
        holder.tv_title.setText(bean.getForum_title());
        holder.tv_time.setText(bean.getAdd_time());
        holder.tv_replyContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are package-private so the ViewBinding class can assign them. All eight are filled
     * when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user)
        CircleImageView image_user;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_replyContent)
        TextView tv_replyContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView, and throws if the row layout lacks any of
            // the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
