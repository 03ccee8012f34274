/*
 * Shows one image per URL, with a mode switch between two image views inside the same cell. The
 * type field, set by setType, decides at bind time which view is visible and which one receives
 * the Glide load. Clicks are wired once per holder at creation and report the holder's current
 * adapter position to the listener, if one is set. The URL list is the caller's own reference.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * One image per cell from a list of URLs: round avatars after setType("forum") (the users who
 * liked a post), square pictures otherwise (the cases of an EasyTalk project). A tap reports the
 * cell's position.
 */
public class SingleCircleImgAdapter extends RecyclerView.Adapter<SingleCircleImgAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ArrayList<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Null until setType is called. Any value other than exactly "forum", null included, selects
     * the square image.
     */
    private String type;

    public SingleCircleImgAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setType(String type) {
        this.type = type;
        // Rebinds every visible cell, so the switch between round and square takes effect at once,
        // not only on rows bound later.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_circle_img, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, so it follows
                // later inserts and removals. NO_POSITION means the holder is being removed or a
                // layout is pending; such clicks are dropped.
                int position = holder.getAdapterPosition();
                // The listener field is read on each click, so a listener set after the cells
                // exist still receives clicks.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean round = "forum".equals(type);
        ImageView target = round ? holder.iv_icon : holder.iv_img;
        // Both visibilities are set on every bind because holders are recycled. Without this, a
        // cell last bound in the other mode would keep the wrong view showing.
        holder.iv_icon.setVisibility(round ? View.VISIBLE : View.GONE);
        holder.iv_img.setVisibility(round ? View.GONE : View.VISIBLE);
        Glide.with(holder.itemView.getContext()).load(list.get(position))
                .apply(VeltanexUtil.getGlideOptions()).into(target);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.iv_img)
        ImageView iv_img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
