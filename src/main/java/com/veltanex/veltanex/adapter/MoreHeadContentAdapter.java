/*
 * Shows category cells, each with an icon loaded through Glide and a name. Behaviour depends on
 * enterType. In "more" mode, a tap opens HeadMoreItemActivity with the category's id and name, and
 * the text is black. In any other mode, the id goes to the registered listener and the text is
 * white. Contents start empty, and setContents does not notify, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.HeadMoreItemActivity;
import com.veltanex.veltanex.bean.HeadMoreBean;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class MoreHeadContentAdapter extends RecyclerView.Adapter<MoreHeadContentAdapter.ViewHolder> {
    /**
     * The empty default makes getItemCount return 0 before any contents are set.
     */
    private List<HeadMoreBean.ListBean> contents = Collections.emptyList();
    private String enterType;  //入口的类型  more  社区页

    private OnItemClickListener onItemClickListener;

    public MoreHeadContentAdapter() {
    }

    /**
     * Only swaps the reference. Nothing redraws until the caller notifies the adapter.
     */
    public void setContents(@NonNull List<HeadMoreBean.ListBean> board) {
        this.contents = board;
    }

    @Override
    public MoreHeadContentAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View myReleaseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_more_item, parent, false);
        return new ViewHolder(myReleaseView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HeadMoreBean.ListBean databean = contents.get(position);
        final Context context = holder.itemView.getContext();
        // The listener is reset on each bind so a recycled cell acts on its current category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enterType must be set before the first tap, since equals is called on it.
                if (enterType.equals("more")) {
                    Intent intent = new Intent(context, HeadMoreItemActivity.class);
                    intent.putExtra("category_id", databean.getId());
                    intent.putExtra("category_name", databean.getCategory_name());
                    context.startActivity(intent);
                } else {
                    // Outside "more" mode, a listener must be registered, or the tap throws.
                    onItemClickListener.onItemClick(databean.getId());
                }
            }
        });
        // Glide loads the category icon with the shared options from VeltanexUtil.getGlideOptions.
        Glide.with(context).load(databean.getCategory_icon())
                .apply(VeltanexUtil.getGlideOptions())
                .into(holder.image_user);
        holder.tv_advice.setText(databean.getCategory_name());
        // The colour is set in both branches so a recycled cell never keeps the other mode's
        // colour.
        if (enterType.equals("more")) {
            holder.tv_advice.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv_advice.setTextColor(context.getResources().getColor(R.color.white));
        }


    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        CircleImageView image_user;
        @NonNull
        TextView tv_advice;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are found by plain findViewById, so the inflated layout must contain
            // image_user and tv_advice.
            image_user = itemView.findViewById(R.id.image_user);
            tv_advice = itemView.findViewById(R.id.tv_advice);
        }
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
