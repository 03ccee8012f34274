package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.veltanex.veltanex.bean.MyPublishForum;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own forum posts: title, time, comment and like counts, and 删除, which reports the
 * post id and position. A tap opens the post ("forumId").
 */
public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.ViewHolder> {

    public interface DeleteCallBack {
        void deleteCallBack(String id, int position);
    }

    private List<MyPublishForum> list;
    private DeleteCallBack deleteCallBack;

    public MyPublishAdapter(List<MyPublishForum> list) {
        this.list = list;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_publish, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (deleteCallBack != null && position != RecyclerView.NO_POSITION) {
                    deleteCallBack.deleteCallBack(list.get(position).getId(), position);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, ForumDetailsActivity.class);
                    intent.putExtra("forumId", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishForum item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getAdd_time());
        holder.tv_msgnum.setText(item.getComment_num());
        holder.tv_zannum.setText(item.getTop_num());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_msgnum)
        TextView tv_msgnum;
        @BindView(R.id.tv_zannum)
        TextView tv_zannum;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
