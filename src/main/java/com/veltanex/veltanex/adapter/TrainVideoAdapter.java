/*
 * Shows a list of training videos in a RecyclerView, where each row gets a cover image loaded by
 * Glide, a title, a paid or free label and an optional play count. The adapter keeps a reference
 * to the caller's list rather than a copy, so changes to that list appear only after the caller
 * notifies the adapter. Rows are inflated from list_item_train_video, and Butter Knife looks up
 * their views once per holder.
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
import com.veltanex.veltanex.bean.TrainVideo;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.view.RoundImageView;
import com.jaltalia.lya.R;

import java.util.List;

public class TrainVideoAdapter extends RecyclerView.Adapter<TrainVideoAdapter.ViewHolder> {

    private List<TrainVideo> list;

    public TrainVideoAdapter(List<TrainVideo> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_train_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainVideo trainVideo = list.get(position);

        Glide.with(holder.itemView.getContext()).load(trainVideo.getImgsrc()).apply(VeltanexUtil.getGlideOptions())
                .into(holder.iv_videoImg);
        holder.tv_title.setText(trainVideo.getTitle());
        // The coin value is read as a double and rounded up, so a positive fraction such as 0.5
        // becomes 1 and shows 付费, while 0 or a negative value stays at or below 0 and shows 免费.
        if (((int) Math.ceil(Double.valueOf(trainVideo.getCoin()))) > 0) {
            holder.tv_fee.setText("付费");
        }else {
            holder.tv_fee.setText("免费");
        }
        // Visibility is set on both branches because holders are recycled, and a row without a
        // play count would otherwise keep showing the count from an earlier item.
        if (null==trainVideo.getPlayed_num()){
            holder.tv_playNum.setVisibility(View.GONE);
        }else {
            holder.tv_playNum.setVisibility(View.VISIBLE);
            holder.tv_playNum.setText(trainVideo.getPlayed_num()+"次播放");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. The constructor binds them through Butter Knife, which fills these
     * fields by id from the item view, so they must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_videoImg)
        RoundImageView iv_videoImg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_fee)
        TextView tv_fee;
        @BindView(R.id.tv_playNum)
        TextView tv_playNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
