/*
 * Binds TrainAct events into item_train_act cells: Glide loads the poster into a RoundImageView,
 * and four text views are filled. The fee goes through feeText, a static package-visible helper,
 * so the free-event rule sits in one method that needs no adapter instance.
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
import com.veltanex.veltanex.bean.TrainAct;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.view.RoundImageView;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Trainings and events: poster, title, start time, area and fee. The host opens the event on a
 * tap.
 */
public class TrainActAdapter extends RecyclerView.Adapter<TrainActAdapter.ViewHolder> {

    private List<TrainAct> list;

    public TrainActAdapter(List<TrainAct> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_act, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainAct act = list.get(position);
        Glide.with(holder.itemView.getContext()).load(act.getPoster())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_poster);
        holder.tv_title.setText(act.getTitle());
        holder.tv_time.setText(act.getBegin_time_ext());
        holder.tv_address.setText(act.getArea());
        holder.tv_fee.setText(feeText(act.getFee()));
    }

    /** "免费" for an empty or zero fee, else the fee in 元. */
    static String feeText(String fee) {
        // The try only matters for parseDouble. The null and blank checks run first and
        // short-circuit, so parseDouble never receives null.
        try {
            // Examples: null, "" and "  " give "免费". "0" and "-5" parse to 0.0 and -5.0 and also
            // give "免费". "30" passes every check and gives "¥30".
            if (fee == null || fee.trim().isEmpty() || Double.parseDouble(fee) <= 0) {
                return "免费";
            }
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "待定", is shown unchanged.
            return fee;
        }
        // The original string is kept as it is. "30.50" becomes "¥30.50", and " 30" keeps its
        // leading space, because parseDouble trims but fee itself is never trimmed.
        return "¥" + fee;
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
