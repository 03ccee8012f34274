/*
 * Each row shows the author's avatar, name, text and time, with a vertical reply list built by
 * GoodsTextListAdapter. Tapping the avatar opens PersonCenterActivity for the commenter. Tapping
 * the reply icon sends a user with no stored id to LoginActivity; otherwise it shows a
 * PopupWindowSendDiscuss. When that popup's send action fires, the adapter passes the row position
 * and the popup to the OnClickCallBack set through setOnClickCallBack, which does the actual
 * sending.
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
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows the comments on a forum post or on goods. Each row holds its own nested list of replies.
 */
public class GoodsCommentListAdapter extends RecyclerView.Adapter<GoodsCommentListAdapter.ViewHolder> {


    /**
     * Kept by reference rather than copied. Any list of CommentsDataBean subtypes is accepted, and
     * the adapter only reads from it.
     */
    private List<? extends CommentsDataBean> list;

    public GoodsCommentListAdapter(List<? extends CommentsDataBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CommentsDataBean forumComment = list.get(position);
        final Context context = holder.itemView.getContext();
        Glide.with(context).load(forumComment.getComment_user_img()).apply(VeltanexUtil.getGlideOptions()).into(holder.image_user);
        holder.image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论者的个人中心
                Intent intent=new Intent(context,PersonCenterActivity.class);
                // Passes the commenter's user id under the "myId" extra.
                intent.putExtra("myId",forumComment.getComment_user_id());
                context.startActivity(intent);
            }
        });
        holder.tv_answerName.setText(forumComment.getComment_user_name());
        holder.tv_answer.setText(forumComment.getContent());
        holder.tv_time.setText(forumComment.getAdd_time());

        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtils.getUserID().equals("")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The popup is stored in one adapter field, not per row, and is anchored to
                    // this row's view. The send callback reads that field when it fires, so it
                    // gets the most recently opened popup.
                    popupWindowSendDiscuss = new PopupWindowSendDiscuss(context, holder.itemView);
                    popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
                        @Override
                        public void sendDiscuss() {
                            // Invoked with the position captured at bind time; the adapter itself
                            // sends nothing.
                            onClickCallBack.OnClick(position, popupWindowSendDiscuss);
                        }
                    });
                    popupWindowSendDiscuss.showPop();
                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        // Each bind builds a new reply adapter from this comment's reply list, and the field keeps
        // only the one made by the latest bind. GoodsTextListAdapter copies the list and treats
        // null as empty.
        textListAdapter = new GoodsTextListAdapter(forumComment.getReply());
        holder.recyclerView.setAdapter(textListAdapter);
        textListAdapter.notifyDataSetChanged();


    }

    private PopupWindowSendDiscuss popupWindowSendDiscuss;

    /**
     * Implemented by the screen that owns this adapter. It receives the row position and the popup
     * whose send action fired.
     */
    public interface OnClickCallBack {
        void OnClick(int position, PopupWindowSendDiscuss popupWindowSendDiscuss);
    }

    private OnClickCallBack onClickCallBack;

    private GoodsTextListAdapter textListAdapter;


    /**
     * Must be set before a user can send from a popup, because the send action calls it directly.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds one comment row's views, filled by ButterKnife.bind through
     * GoodsCommentListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user)
        CircleImageView image_user;
        @BindView(R.id.tv_answerName)
        TextView tv_answerName;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
