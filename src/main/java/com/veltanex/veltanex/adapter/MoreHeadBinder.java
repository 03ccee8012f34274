/*
 * Renders a Category as a title row whose text comes from category.title. The colour is one
 * binder-wide value set through setTypeColor, so every title row bound by this binder shares it.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanex.veltanex.bean.Category;
import com.jaltalia.lya.R;

import me.drakeet.multitype.ItemViewBinder;

public class MoreHeadBinder extends ItemViewBinder<Category, MoreHeadBinder.ViewHolder> {

    /**
     * A colour int. If setTypeColor is never called it stays 0, which Android draws as fully
     * transparent.
     */
    private int color;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_head_more_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Category category) {
        holder.tv_type.setText(category.title);
        // The colour is reapplied on every bind so recycled rows pick up the current value.
        holder.tv_type.setTextColor(color);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView tv_type;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }

    public void setTypeColor(int color) {
        this.color = color;
    }
}
