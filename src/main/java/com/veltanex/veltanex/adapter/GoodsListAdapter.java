/*
 * Binds a list of Goods to rows inflated from item_goods_list, one row per element in list order.
 * onCreateViewHolder inflates a row, and ButterKnife binds its five views. onBindViewHolder fills
 * those views from the element at the position and sets a click listener that starts
 * GoodsDetailActivity with that element's id. The adapter keeps the caller's list by reference, so
 * the host must call the adapter's notify methods after it changes the list.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.veltanex.veltanex.bean.Goods;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Second-hand goods: picture, title, price, area and comment count. A tap opens the goods
 * details ("goodsId").
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    /**
     * The caller's own list, stored as given. Every bind and every count reads it.
     */
    private List<Goods> list;

    public GoodsListAdapter(List<Goods> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click listener below captures it. Each bind installs a new listener,
        // so a recycled row opens the goods it currently shows.
        final Goods goods = list.get(position);
        final Context context = holder.itemView.getContext();
        // Each bind starts a new Glide load into the same ImageView. Glide then drops the view's
        // earlier request, so a recycled row does not end up showing the previous goods' picture.
        Glide.with(context).load(goods.getMain_img()).apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(goods.getTitle());
        // The price is concatenated as returned, e.g. price "25" shows "¥25".
        holder.tv_price.setText("¥" + goods.getPrice());
        holder.tv_address.setText(goods.getArea());
        // A null count sets empty text rather than skipping the call, because a recycled row would
        // otherwise keep the previous count. A count of 3 shows "3评论".
        holder.tv_commentNum.setText(goods.getComment_num() == null ? "" : goods.getComment_num() + "评论");
        // Replaces the click that SwipeMenuRecyclerView hosts may set, so one tap opens one screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the row's itemView, so the detail screen is started from
                // the Activity that hosts the list.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", goods.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. A change to the list shows on screen only
        // after a notify call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_commentNum)
        TextView tv_commentNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
