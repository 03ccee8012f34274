/*
 * Concrete MyPublishBaseAdapter for MyPublishAct. The base inflates item_my_publish_act, wires the
 * row tap and the delete tap, and opens ActDetailsActivity with the id under "trainId". This class
 * supplies the holder, the id and the binding of poster, title, start time, area and fee. The fee
 * text comes from TrainActAdapter.feeText, so both adapters show fees the same way.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class MyPublishActAdapter extends MyPublishBaseAdapter<MyPublishAct, MyPublishActAdapter.ViewHolder> {

    public MyPublishActAdapter(List<MyPublishAct> list) {
        // The base inflates this layout and looks up tv_delete in it by id, so the layout must
        // contain that view.
        super(list, R.layout.item_my_publish_act, ActDetailsActivity.class, "trainId");
    }

    @Override
    ViewHolder holder(View view) {
        // The base calls this once per created row, right after inflation.
        return new ViewHolder(view);
    }

    @Override
    String id(MyPublishAct item) {
        // The same id goes to the delete callback and into the detail Intent under "trainId".
        return item.getId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishAct item = list.get(position);
        // The poster loads into a RoundImageView, replacing any load left on the recycled view.
        Glide.with(holder.itemView.getContext()).load(item.getPoster())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_poster);
        holder.tv_title.setText(item.getTitle());
        // begin_time_ext is shown as returned, with no formatting here.
        holder.tv_time.setText(item.getBegin_time_ext());
        holder.tv_address.setText(item.getArea());
        // Fee formatting is delegated to the static TrainActAdapter.feeText.
        holder.tv_fee.setText(TrainActAdapter.feeText(item.getFee()));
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
