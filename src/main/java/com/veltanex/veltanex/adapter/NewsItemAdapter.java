/*
 * Binds a caller-owned list of NewsItem rows into RecyclerView cells inflated from item_news_item.
 * onCreateViewHolder inflates one cell and lets ViewHolder wire its four views. onBindViewHolder
 * then fills those views for the row at the given position, loading the picture through Glide with
 * the shared VeltanexUtil options. The list is held by reference, so the caller changes it and
 * then notifies the adapter.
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
import com.veltanex.veltanex.bean.NewsItem;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * News and material rows: picture, title, author and time. The host opens the item on a tap.
 */
public class NewsItemAdapter extends RecyclerView.Adapter<NewsItemAdapter.ViewHolder> {

    /**
     * Assigned, not copied, from the constructor argument. getItemCount and onBindViewHolder both
     * dereference it, so it must not be null.
     */
    private List<NewsItem> list;

    public NewsItemAdapter(List<NewsItem> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell layout params from the parent
        // without adding it; RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem item = list.get(position);
        // into() replaces any earlier request on this recycled ImageView, so a slow picture from a
        // previous row does not land in this one.
        Glide.with(holder.itemView.getContext()).load(item.getImgsrc())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(item.getTitle());
        holder.tv_author.setText(item.getAuthor());
        holder.tv_time.setText(item.getAdd_time());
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
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView by id. The fields are not
            // private because ButterKnife assigns them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
