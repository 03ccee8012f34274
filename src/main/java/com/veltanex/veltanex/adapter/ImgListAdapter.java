/*
 * Shows a list of image URL strings as thumbnails, one item_img_list row each. onBindViewHolder
 * passes the URL at the position to Glide with the shared options from VeltanexUtil. The rows have
 * no click handling.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Picture thumbnails of a forum row (image URLs).
 */
public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.ViewHolder> {

    private List<String> list;

    public ImgListAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL at the position goes straight to Glide. Each bind replaces the load on a
        // recycled view, so the row never keeps an earlier picture.
        Glide.with(holder.itemView.getContext()).load(list.get(position))
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows. The size is read on every call, so the host must notify
        // the adapter after changing the list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
