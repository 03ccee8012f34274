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

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.ActDetailsActivity;
import com.veltanex.veltanex.bean.MyPublishAct;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.view.RoundImageView;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own trainings and events: poster, title, start time, area and fee, and 删除, which
 * reports the event id and position. A tap opens the event ("trainId").
 */
public class MyPublishActAdapter extends RecyclerView.Adapter<MyPublishActAdapter.ViewHolder> {

    public interface DeleteCallBack {
        void deleteCallBack(String id, int position);
    }

    private List<MyPublishAct> list;
    private DeleteCallBack deleteCallBack;

    public MyPublishActAdapter(List<MyPublishAct> list) {
        this.list = list;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_publish_act, parent, false);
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
                    Intent intent = new Intent(context, ActDetailsActivity.class);
                    intent.putExtra("trainId", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishAct item = list.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getPoster())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_poster);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getBegin_time_ext());
        holder.tv_address.setText(item.getArea());
        holder.tv_fee.setText(TrainActAdapter.feeText(item.getFee()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView iv_poster;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_fee)
        TextView tv_fee;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
