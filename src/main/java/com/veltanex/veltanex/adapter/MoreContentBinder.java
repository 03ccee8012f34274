/*
 * Renders a HeadMoreBean as a four-column grid of categories. Each holder owns a nested
 * MoreHeadContentAdapter that it creates once. Every bind passes the bean's list, the entry type
 * and a click relay down to that nested adapter. In "more" mode the nested adapter handles taps
 * itself. For any other entry type, the id is forwarded to this binder's listener. setEnterType
 * must be called before binding, because both classes call equals on the value.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltanex.veltanex.bean.HeadMoreBean;
import com.jaltalia.lya.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MoreContentBinder extends ItemViewBinder<HeadMoreBean, MoreContentBinder.ViewHolder> {

    private String enterType;  //入口的类型  more  社区页

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.multi_type_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // Four columns means ten categories lay out as rows of 4, 4 and 2.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull HeadMoreBean content) {
        holder.setContents(content.getList());
        holder.adapter.setEnterType(enterType);
        // A new relay is installed on each bind, so it reads the binder's current enterType and
        // listener when tapped.
        holder.adapter.setOnItemClickListener(new MoreHeadContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // When the entry type is not "more", onItemClickListener must have been set, or
                // this call throws.
                if (!enterType.equals("more"))
                    onItemClickListener.onItemClick(id);
            }
        });
        // After binding, throws if getAdapter() returns null, so the binder fails fast when it is
        // used without an adapter.
        assertGetAdapterNonNull();
    }

    private void assertGetAdapterNonNull() {
        if (getAdapter() == null)
            throw new NullPointerException("getAdapter() == null");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private MoreHeadContentAdapter adapter;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);

            adapter = new MoreHeadContentAdapter();
            recyclerView.setAdapter(adapter);
        }

        /**
         * The whole grid is refreshed because the nested list is replaced as a unit.
         */
        private void setContents(List<HeadMoreBean.ListBean> contents) {
            adapter.setContents(contents);
            adapter.notifyDataSetChanged();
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
