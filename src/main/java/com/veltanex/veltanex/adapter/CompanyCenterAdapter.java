/*
 * Lists organisations by company_name. A single click listener per holder, installed in
 * onCreateViewHolder, reports the row's position when the row is clicked. The listener is
 * optional, and a click is dropped when none is set.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.OrganizeList;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's organisations by name; a tap reports the row's position to the listener.
 */
public class CompanyCenterAdapter extends RecyclerView.Adapter<CompanyCenterAdapter.ViewHolder> {

    /**
     * Receives the adapter position; the host maps it to its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<OrganizeList> list;
    private OnItemClickListener onItemClickListener;

    public CompanyCenterAdapter(List<OrganizeList> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_center, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A click is dropped when no listener is set or when the holder has no current
                // position, for example during removal.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the company name is bound; the row has no other fields.
        holder.tv_companyName.setText(list.get(position).getCompany_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_companyName)
        TextView tv_companyName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
