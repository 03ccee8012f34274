/*
 * Shows Content items as home-page tiles inflated from item_img_text. Each holder gets one click
 * listener on the whole tile, which reports the current adapter position to the registered
 * listener. onBindViewHolder loads imgsrc with Glide and sets the title. It then shows or hides
 * the price label depending on whether the content's price field is null.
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
import com.veltanex.veltanex.bean.Content;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Home-page tiles: picture and title, plus the price when the content has one (goods). A tap
 * reports the tile's position.
 */
public class ImgTextAdapter extends RecyclerView.Adapter<ImgTextAdapter.ViewHolder> {

    /**
     * Receives the tile's adapter position. The host resolves it with its own list.get(position).
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<Content> list;
    /**
     * Null means tile taps do nothing. It is read at click time, so a listener set after the tiles
     * exist still works.
     */
    private OnItemClickListener onItemClickListener;

    public ImgTextAdapter(List<Content> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_text, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener sits on the whole inflated tile, so a tap anywhere on it counts.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder is reused for other positions.
                int position = holder.getAdapterPosition();
                // Taps on a row whose position is pending or removed (NO_POSITION) are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Content content = list.get(position);
        Glide.with(holder.itemView.getContext()).load(content.imgsrc)
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(content.title);
        // Both branches set the visibility because holders are recycled. A tile hidden for a
        // priceless content must become visible again when it is rebound to content with a price,
        // e.g. price "99" shows "¥99".
        if (content.price == null) {
            holder.tv_price.setVisibility(View.GONE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price.setText("¥" + content.price);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so it tracks the list only after the host notifies the
        // adapter.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
