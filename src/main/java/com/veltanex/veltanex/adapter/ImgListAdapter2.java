/*
 * Shows an ArrayList of image URLs as item_img_list thumbnails, as ImgListAdapter does, and
 * reports a tap on a picture as its adapter position. The click listener is attached once per
 * holder in onCreateViewHolder and looks up the position at click time. Because of that it stays
 * correct when holders are recycled for other positions. The host registers its callback with
 * setOnItemClickListener and maps the position back to its own list.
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

import java.util.ArrayList;

/**
 * The pictures of a forum post (image URLs); a tap reports the picture's position.
 */
public class ImgListAdapter2 extends RecyclerView.Adapter<ImgListAdapter2.ViewHolder> {

    /**
     * Receives the adapter position of the tapped picture, an index into the list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ArrayList<String> list;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null. The
     * field is read at click time, so it can be set or replaced after the rows exist.
     */
    private OnItemClickListener onItemClickListener;

    public ImgListAdapter2(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Only the ImageView is clickable here, not the whole row.
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because this
                // holder is later bound to other positions.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back while the row is being removed or before a pending layout
                // has run. Skipping it keeps an invalid index away from the host.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind loads the URL at the position into the reused ImageView, replacing the
        // previous load.
        Glide.with(holder.itemView.getContext()).load(list.get(position))
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, read on every call.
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
