/*
 * Binds Praise elements to item_my_praise rows. The picture URL falls back in order from main
 * image to poster to imgsrc, taking the first that is non-null and non-empty. Title, nickname and
 * time are copied as returned. No click handling is set in this adapter.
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
import com.veltanex.veltanex.bean.Praise;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Liked items of any kind (post, goods, training): picture, title, author and time. The picture is
 * the goods' main image, the training's poster or the post's image, whichever the row has. The
 * host opens the item on a tap.
 */
public class MyPraiseAdapter extends RecyclerView.Adapter<MyPraiseAdapter.ViewHolder> {

    /**
     * The caller's list, read on every bind and count.
     */
    private List<Praise> list;

    public MyPraiseAdapter(List<Praise> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_praise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Praise praise = list.get(position);
        // For example, main_img null and poster "p.jpg" loads "p.jpg". If main_img is set, the
        // other two are never read.
        String img = praise.getMain_img();
        if (img == null || img.isEmpty()) {
            img = praise.getPoster();
        }
        // This second check tests the poster's value. When both checks fail, imgsrc is used
        // without any test of its own.
        if (img == null || img.isEmpty()) {
            img = praise.getImgsrc();
        }
        // Each bind replaces the earlier load on the recycled view.
        Glide.with(holder.itemView.getContext()).load(img)
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_img);
        holder.tv_title.setText(praise.getTitle());
        holder.tv_nickname.setText(praise.getNick_name());
        // add_time is shown as returned, with no formatting.
        holder.tv_time.setText(praise.getAdd_time());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size on each call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;

        /**
         * Binds the four fields by id from the inflated row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
