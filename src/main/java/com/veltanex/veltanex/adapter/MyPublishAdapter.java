/*
 * Concrete MyPublishBaseAdapter for MyPublishForum. It supplies the item_my_publish layout,
 * ForumDetailsActivity with the key "forumId", the holder and the id. Row taps, delete taps and
 * the row count come from the base. Binding sets four text views and loads no image.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.veltanex.veltanex.bean.MyPublishForum;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own forum posts: title, time, comment and like counts, and 删除, which reports the
 * post id and position. A tap opens the post ("forumId").
 */
public class MyPublishAdapter extends MyPublishBaseAdapter<MyPublishForum, MyPublishAdapter.ViewHolder> {

    public MyPublishAdapter(List<MyPublishForum> list) {
        // The layout must contain tv_delete, which the base looks up by id when it creates each
        // row.
        super(list, R.layout.item_my_publish, ForumDetailsActivity.class, "forumId");
    }

    @Override
    ViewHolder holder(View view) {
        // The base calls this once per row, right after inflating the layout.
        return new ViewHolder(view);
    }

    @Override
    String id(MyPublishForum item) {
        // The same id is reported on delete and put under "forumId" when the row is tapped.
        return item.getId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyPublishForum item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getAdd_time());
        // The comment and like counts are shown as the bean returns them, with no label added.
        holder.tv_msgnum.setText(item.getComment_num());
        holder.tv_zannum.setText(item.getTop_num());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_msgnum)
        TextView tv_msgnum;
        @BindView(R.id.tv_zannum)
        TextView tv_zannum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
