/*
 * Lists the replies under one comment, each as a single line "name:  content", in which the name
 * is tinted blue and covered by a click span. The constructor copies the given replies into its
 * own list, so later changes to the caller's list do not reach this adapter, and a null list
 * leaves it empty.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.VideoComment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTextListAdapter extends RecyclerView.Adapter<VideoTextListAdapter.ViewHolder> {

    /**
     * Starts empty and is filled only by the constructor.
     */
    private List<VideoComment.ReplyBean> list = new ArrayList<>();

    public VideoTextListAdapter(List<VideoComment.ReplyBean> replyList) {
        if (null != replyList) {
            list.addAll(replyList);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoComment.ReplyBean replyBean = list.get(position);
        // For name "Ann" and content "hi", the text is "Ann:  hi", and both spans below cover
        // indices 0 to 3, which is just the name.
        String str = replyBean.getReply_user_name() + ":" + "  " + replyBean.getReply_content();
        Context context = holder.itemView.getContext();
        SpannableString replyText = new SpannableString(str);
        ForegroundColorSpan bfs = new ForegroundColorSpan(context.getResources().getColor(com.vondear.rxui.R.color.blue));
        // Overriding updateDrawState without the default styling keeps the name from being
        // underlined, and its color comes from bfs, which is set below.
        replyText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {

            }
        }, 0, replyBean.getReply_user_name().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the TextView pass touches on the name to the ClickableSpan,
        // which would receive no clicks without it.
        holder.tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        // The span flags only matter when text is inserted at a span edge, and a SpannableString's
        // text is fixed, so EXCLUSIVE and INCLUSIVE behave alike here.
        replyText.setSpan(bfs, 0, replyBean.getReply_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_comment.setText(replyText);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
