/*
 * Renders a CategoryFooter row in a MultiType list as one text link showing the footer's title.
 * Tapping it passes the footer's type string to the listener stored by setOnItemClickListener.
 * That listener must be set before the row can be tapped.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanex.veltanex.bean.CategoryFooter;
import com.jaltalia.lya.R;

import me.drakeet.multitype.ItemViewBinder;

public class FooterItemViewBinder extends ItemViewBinder<CategoryFooter, FooterItemViewBinder.ViewHolder> {

    /**
     * Shared by every footer row this binder shows; setting it again replaces it for all of them.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.multi_type_foot, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CategoryFooter item) {
        holder.tv_more.setText(item.title);
        // A new listener per bind captures this item, so a recycled row reports the type of the
        // footer it now shows.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the footer's type string, not its position, so the
                // listener can tell footers apart by their category.
                onItemClickListener.onItemClick(item.type);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull private final TextView tv_more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String type);
    }
}
