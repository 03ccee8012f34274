/*
 * Lists EasyTalk.OptionsBean entries in item_two_text_hori cells, with two text views per row.
 * There are no images and no click handling; each bind only sets the option name and its money
 * with "元" appended.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.EasyTalk;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Price options of an EasyTalk project, one line each: the option on the left, its price in 元
 * on the right. A null list shows no rows.
 */
public class TwoTextHoriAdapter extends RecyclerView.Adapter<TwoTextHoriAdapter.ViewHolder> {

    /**
     * The only field here that may be null. getItemCount guards it, and with zero rows
     * onBindViewHolder is never called, so binding needs no check of its own.
     */
    private List<EasyTalk.OptionsBean> list;

    public TwoTextHoriAdapter(List<EasyTalk.OptionsBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text_hori, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EasyTalk.OptionsBean option = list.get(position);
        holder.tv_name.setText(option.getGoods_option());
        // Example: a money of 200 shows as "200元".
        holder.tv_price.setText(option.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks this adapter to bind a
        // position.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
