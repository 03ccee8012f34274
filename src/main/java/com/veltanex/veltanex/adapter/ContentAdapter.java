/*
 * Shows search results as a flat list: each row displays the result's text, colours the first
 * match of the search term inside its title, and opens a detail screen chosen by the result's
 * searchType when tapped. The setter only swaps the backing list and does not notify, so the
 * caller in ContentItemViewBinder calls notifyDataSetChanged right after it. The tabs array holds
 * the four searchType values the click handler compares against, and its order fixes which screen
 * each index opens.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanex.veltanex.activity.ActDetailsActivity;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.veltanex.veltanex.activity.JobDetailsActivity;
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.veltanex.veltanex.bean.Content;
import com.veltanex.veltanex.constant.ApiConstant;
import com.jaltalia.lya.R;

import java.util.Collections;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 until setContents is called.
     */
    private List<Content> contents = Collections.emptyList();
    /**
     * Matched with equals, so the check is exact and case-sensitive: "forum" would not match
     * "Forum". A searchType outside these four makes the click do nothing.
     */
    private String[] tabs = {"topLine", "train", "Forum", "recruit"};

    /**
     * Stores the caller's list itself and does not refresh; the caller must notify the adapter
     * afterwards.
     */
    public void setContents(@NonNull List<Content> contents) {
        this.contents = contents;
    }

    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_type_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final Content content = contents.get(position);
        holder.tv_content.setText(content.content);
        // Built from the title on every bind so a recycled holder never keeps an old highlight.
        SpannableString spStr = new SpannableString(content.title);
        if (content.title.contains(content.searchContent)) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red3));
            // Only the first occurrence is coloured. For example, title "Job fair today" and
            // search "fair" give start 4, and the span covers 4 to 8.
            int start = content.title.indexOf(content.searchContent);
            spStr.setSpan(colorSpan, start, start + content.searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tv_title.setText(spStr);
        // A new listener on each bind captures this position's content, so a recycled row opens
        // the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topLine branch opens a shared detail screen and passes the endpoint and the
                // name of the id parameter along with the id.
                if (content.searchType.equals(tabs[0])) { //topLine
                    Intent intent = new Intent(context, DataDetailActivity.class);
                    intent.putExtra("newsId", content.id);
                    intent.putExtra("url", ApiConstant.topLine_detail);
                    intent.putExtra("param", "topLineId");
                    context.startActivity(intent);
                } else if (content.searchType.equals(tabs[1])) { //train
                    Intent intent = new Intent(context, ActDetailsActivity.class);
                    intent.putExtra("trainId", content.id);
                    context.startActivity(intent);
                } else if (content.searchType.equals(tabs[2])) { //forum
                    Intent intent = new Intent(context, ForumDetailsActivity.class);
                    intent.putExtra("forumId", content.id);
                    context.startActivity(intent);
                } else if (content.searchType.equals(tabs[3])) { //recruit
                    Intent intent = new Intent(context, JobDetailsActivity.class);
                    intent.putExtra("recruitId", content.id);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list setContents last supplied.
        return contents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull TextView tv_content;
        @NonNull TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
