/*
 * Binds the home page's TrendArrNewBean list into item_trend cells: Glide loads the picture into a
 * CircleImageView, and the title goes into one TextView. The list reference belongs to the caller,
 * so changes to it reach the screen only after a notify call on this adapter.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.IndexData;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The home page's trend ticker: one picture and one line of text per trend.
 */
public class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.ViewHolder> {

    private List<IndexData.TrendArrNewBean> list;

    public TrendAdapter(List<IndexData.TrendArrNewBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IndexData.TrendArrNewBean trend = list.get(position);
        // Both fields of TrendArrNewBean are read here: imgsrc for the round picture and title for
        // the text.
        Glide.with(holder.itemView.getContext()).load(trend.getImgsrc())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_icon);
        holder.tv_title.setText(trend.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            // The two fields are assigned here, so they are set before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
