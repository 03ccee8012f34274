/*
 * Lists Tools.ListBean categories as icon-and-name tiles and keeps the public freeId field in step
 * with the list. The constructor computes freeId once, then registers an observer on this adapter.
 * From then on, each notifyDataSetChanged, insert or range-change notification re-scans the list
 * before a caller reads freeId. Taps reach the optional listener as the holder's current adapter
 * position.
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
import com.veltanex.veltanex.bean.Tools;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * EasyTalk category tiles (icon and name); a tap reports the tile's position. freeId is the id of
 * the free trial category, 根管治疗, kept up to date whenever the list is notified.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder> {

    private static final String FREE_NAME = "根管治疗";

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Public, and written only by updateFreeId. It stays null until an entry named FREE_NAME has
     * been seen.
     */
    public String freeId;
    private List<Tools.ListBean> list;
    private OnItemClickListener onItemClickListener;

    public ToolAdapter(List<Tools.ListBean> list) {
        this.list = list;
        // Computed before the observer exists, so the initial list is covered without any
        // notification.
        updateFreeId();
        // Only full changes, inserts and range changes are observed. Removal and move
        // notifications leave freeId as it was.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateFreeId();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateFreeId();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateFreeId();
            }
        });
    }

    private void updateFreeId() {
        // A linear scan that stops at the first match, so with two entries named FREE_NAME the
        // earlier one wins. If nothing matches, freeId keeps its previous value rather than being
        // reset to null.
        for (Tools.ListBean bean : list) {
            if (FREE_NAME.equals(bean.getClassify_name())) {
                freeId = bean.getId();
                return;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up on the tap, so it reflects the list as it is now.
                // RecyclerView.NO_POSITION, returned while the holder is detached or a layout is
                // pending, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tools.ListBean bean = list.get(position);
        Glide.with(holder.itemView.getContext()).load(bean.getClassify_img())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_icon);
        holder.tv_title.setText(bean.getClassify_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
