/*
 * Renders one search-result section, a ContentList, as a nested RecyclerView inside a MultiType
 * list. Each holder creates and keeps its own ContentAdapter once. Each bind hands that adapter
 * the section's contents and refreshes it. Binding also checks that this binder is attached to an
 * outer adapter and throws if it is not.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltanex.veltanex.bean.Content;
import com.veltanex.veltanex.bean.ContentList;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索结果
 */
public class ContentItemViewBinder extends ItemViewBinder<ContentList, ContentItemViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.multi_type_content_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Applied once, when the holder is created, rather than on every bind.
        VeltanexUtil.setRecyclerViewDivider(holder.recyclerView);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ContentList item) {
        holder.setContents(item.contents);
        // Runs after the contents are set, so a missing outer adapter is reported only after the
        // inner list was filled.
        assertGetAdapterNonNull();
    }

    /**
     * Throws NullPointerException with a fixed message when getAdapter() returns null.
     */
    private void assertGetAdapterNonNull() {
        if (getAdapter() == null) {
            throw new NullPointerException("getAdapter() == null");
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ContentAdapter adapter;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            adapter = new ContentAdapter();
            recyclerView.setAdapter(adapter);
        }

        /**
         * The refresh is needed because ContentAdapter.setContents only replaces the list and does
         * not notify.
         */
        private void setContents(List<Content> contents) {
            adapter.setContents(contents);
            adapter.notifyDataSetChanged();
        }
    }
}
