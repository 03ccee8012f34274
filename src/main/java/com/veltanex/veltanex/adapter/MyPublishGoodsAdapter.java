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
import com.veltanex.veltanex.bean.MyPublishGoods;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own goods: picture, title, price and area, and 删除, which reports the goods id and
 * position. A tap opens the goods ("goodsId").
 */
public class MyPublishGoodsAdapter extends RecyclerView.Adapter<MyPublishGoodsAdapter.ViewHolder> {

    public interface DeleteCallBack {
        void deleteCallBack(String id, int position);
    }

    private List<MyPublishGoods> list;
    private DeleteCallBack deleteCallBack;

    public MyPublishGoodsAdapter(List<MyPublishGoods> list) {
        this.list = list;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_publish_goods, parent, false);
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
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishGoods item = list.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getMain_img())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(item.getTitle());
        holder.tv_price.setText("¥" + item.getPrice());
        holder.tv_address.setText(item.getArea());
    }

    @Override
    public int getItemCount() {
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
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
