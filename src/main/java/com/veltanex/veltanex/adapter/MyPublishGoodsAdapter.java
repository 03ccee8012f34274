/*
 * Concrete MyPublishBaseAdapter for MyPublishGoods. It supplies the item_my_publish_goods layout,
 * GoodsDetailActivity with the key "goodsId", the holder and the id. The base handles row taps,
 * delete reports and the count. Binding loads the main image and sets title, price and area.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.veltanex.veltanex.bean.MyPublishGoods;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own goods: picture, title, price and area, and 删除, which reports the goods id and
 * position. A tap opens the goods ("goodsId").
 */
public class MyPublishGoodsAdapter extends MyPublishBaseAdapter<MyPublishGoods, MyPublishGoodsAdapter.ViewHolder> {

    public MyPublishGoodsAdapter(List<MyPublishGoods> list) {
        // The layout must contain tv_delete because the base looks it up by id for every row.
        super(list, R.layout.item_my_publish_goods, GoodsDetailActivity.class, "goodsId");
    }

    @Override
    ViewHolder holder(View view) {
        // The base calls this right after inflating each row.
        return new ViewHolder(view);
    }

    @Override
    String id(MyPublishGoods item) {
        // The same id goes to the delete callback and under "goodsId" into the detail Intent.
        return item.getId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishGoods item = list.get(position);
        // Each bind replaces the earlier Glide load on the recycled view.
        Glide.with(holder.itemView.getContext()).load(item.getMain_img())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(item.getTitle());
        // The price is concatenated as returned, e.g. "25" shows "¥25".
        holder.tv_price.setText("¥" + item.getPrice());
        holder.tv_address.setText(item.getArea());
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
