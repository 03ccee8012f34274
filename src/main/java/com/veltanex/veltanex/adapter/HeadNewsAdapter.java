/*
 * Shows headline news items in a RecyclerView. Each row gets a picture, title, view count and
 * publish time from the bean at its position, and a tap opens DataDetailActivity for that item. A
 * row is inflated once per holder and refilled in onBindViewHolder, so every field must be set on
 * each bind.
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
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.veltanex.veltanex.bean.IndexData;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

public class HeadNewsAdapter extends RecyclerView.Adapter<HeadNewsAdapter.ViewHolder>{
    /**
     * Held by reference, so the caller must notify the adapter after changing it; getItemCount
     * reads its size directly.
     */
    private List<IndexData.ToplineArrBean> list;
    public HeadNewsAdapter(List<IndexData.ToplineArrBean> list) {
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_head_news,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final IndexData.ToplineArrBean bean=list.get(i);
        final Context context=viewHolder.itemView.getContext();
        // The image loads with the shared Glide options. The context taken from the row view also
        // starts the detail screen below.
        Glide.with(context).load(bean.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(viewHolder.iv_newsPic);
        viewHolder.tv_newsName.setText(bean.getTitle());
        // The count and time are shown as the bean returns them, each followed by a fixed suffix.
        viewHolder.tv_visitNum.setText(bean.getView_num()+"人查看");
        viewHolder.tv_publishTime.setText(bean.getAdd_time()+"发布");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context, DataDetailActivity.class);
                // The id is read again with list.get(i) at tap time, using the position captured
                // at bind. The extras give the detail screen the id, the detail endpoint and the
                // literal name "topLineId".
                intent.putExtra("newsId",list.get(i).getId());
                intent.putExtra("url", ApiConstant.topLine_detail);
                intent.putExtra("param","topLineId");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_newsPic)
        ImageView iv_newsPic;
        @BindView(R.id.tv_newsName)
        TextView tv_newsName;
        @BindView(R.id.tv_visitNum)
        TextView tv_visitNum;
        @BindView(R.id.tv_publishTime)
        TextView tv_publishTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
