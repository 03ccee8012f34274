/*
 * Shows video comments in a RecyclerView, each with the author's avatar, name, text and time, plus
 * a nested vertical list of replies fed by a VideoTextListAdapter. Tapping the avatar opens
 * PersonCenterActivity with the author's id under "myId". Tapping the reply icon opens a
 * PopupWindowSendDiscuss, and when that popup sends, the row position and the popup are passed to
 * the callback set through setOnClickCallBack. The callback is read only at send time, so it must
 * be set before a user can send.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.veltanex.veltanex.bean.VideoComment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoCommentListAdapter extends RecyclerView.Adapter<VideoCommentListAdapter.ViewHolder> {

    private List<VideoComment> list;
    /**
     * These two fields hold only the most recently created instances, since each bind or reply tap
     * replaces them, so neither field tracks a particular row.
     */
    private VideoTextListAdapter textListAdapter;
    private PopupWindowSendDiscuss popupWindowSendDiscuss;



    public VideoCommentListAdapter(List<VideoComment> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Each holder gets its own layout manager here, once, rather than in onBindViewHolder, so
        // the nested list is not set up again on every rebind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoComment forumComment = list.get(position);
        Context context = holder.itemView.getContext();
        Glide.with(context).load(forumComment.getComment_user_img()).apply(VeltanexUtil.getGlideOptions())
                .into(holder.image_user);
        // A new listener is attached on every bind because it captures forumComment, and a
        // recycled holder must open the profile of the comment it now shows.
        holder.image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("myId", forumComment.getComment_user_id());
                context.startActivity(intent);
            }
        });
        holder.tv_answerName.setText(forumComment.getComment_user_name());
        holder.tv_answer.setText(forumComment.getContent());
        holder.tv_time.setText(forumComment.getAdd_time());

        //添加回复
        holder.iv_comment.setOnClickListener(v -> {
            popupWindowSendDiscuss =
                    new PopupWindowSendDiscuss(context, holder.itemView);
            // The callback receives the position captured when this row was bound, together with
            // the popup, so the host can find the comment and act on the popup after sending.
            popupWindowSendDiscuss.setSendDisCallBack(() -> onClickCallBack.OnClick(position,
                    popupWindowSendDiscuss));
            popupWindowSendDiscuss.showPop();
        });

        // A fresh reply adapter is built on every bind. VideoTextListAdapter copies the reply list
        // and treats null as empty, so a comment without replies shows an empty nested list.
        textListAdapter = new VideoTextListAdapter(forumComment.getReply());
        holder.recyclerView.setAdapter(textListAdapter);
        textListAdapter.notifyDataSetChanged();

    }

    //回调
    public interface OnClickCallBack {
        void OnClick(int positon, PopupWindowSendDiscuss popupWindowSendDiscuss);
    }

    /**
     * Set by the host through setOnClickCallBack, and read only when a reply popup sends.
     */
    private OnClickCallBack onClickCallBack;

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user)
        CircleImageView image_user;
        @BindView(R.id.tv_answerName)
        TextView tv_answerName;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
