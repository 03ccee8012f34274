/*
 * Renders a Category as a section header for the MultiType library: the binder inflates the header
 * layout and puts the category title into its single text view.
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

public class HeaderItemViewBinder extends ItemViewBinder<Category,HeaderItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflate, @NonNull ViewGroup viewGroup) {
        View view=inflate.inflate(R.layout.multi_type_head,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Category category) {
        // Only the title is used; other Category fields are ignored.
        viewHolder.tv_type.setText(category.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @NonNull
        private final TextView tv_type;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind just sets text.
            tv_type=itemView.findViewById(R.id.tv_type);
        }
    }
}
