/*
 * Binds a caller-owned list of NewsSick headlines into cells inflated from list_item_head_news.
 * Each bind loads the picture through Glide with the shared options and fills three text views.
 * The view named tv_visitNum receives the tag name, not a count, and the publish time is shown
 * with "发布" appended.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.NewsSick;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Headline (topic) rows in the home page's headline layout: picture, title, tag and publish time.
 * The host opens the headline on a tap.
 */
public class NewsItemSickAdapter extends RecyclerView.Adapter<NewsItemSickAdapter.ViewHolder> {

    /**
     * This is the same reference the caller passed in. After emptying or refilling it, the caller
     * must call a notify method on this adapter before the RecyclerView shows the change.
     */
    private List<NewsSick> list;

    public NewsItemSickAdapter(List<NewsSick> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsSick item = list.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getImgsrc())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_newsPic);
        holder.tv_newsName.setText(item.getTitle());
        holder.tv_visitNum.setText(item.getTag_name());
        // Example: an add_time of "3天前" shows as "3天前发布". String concatenation turns a null
        // add_time into the text "null发布".
        holder.tv_publishTime.setText(item.getAdd_time() + "发布");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_newsPic)
        ImageView iv_newsPic;
        @BindView(R.id.tv_newsName)
        TextView tv_newsName;
        @BindView(R.id.tv_visitNum)
        TextView tv_visitNum;
        @BindView(R.id.tv_publishTime)
        TextView tv_publishTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here, before onBindViewHolder first touches the four fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
