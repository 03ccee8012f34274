/*
 * Displays message-centre rows, each showing the title, content and add_time of a CenterMessage.
 * The adapter handles no clicks itself; opening and deleting a message are up to the host.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.CenterMessage;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Message-centre rows: title, text and time. The host opens a message and deletes it through the
 * swipe menu.
 */
public class CenterMessageAdapter extends RecyclerView.Adapter<CenterMessageAdapter.ViewHolder> {

    /**
     * Held by reference, so the host must notify the adapter after it changes the list.
     */
    private List<CenterMessage> list;

    public CenterMessageAdapter(List<CenterMessage> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CenterMessage message = list.get(position);
        holder.tv_title.setText(message.getTitle());
        holder.tv_content.setText(message.getContent());
        // add_time is shown exactly as received, with no date formatting.
        holder.tv_time.setText(message.getAdd_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
