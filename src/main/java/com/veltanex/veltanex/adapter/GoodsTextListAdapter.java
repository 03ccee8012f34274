/*
 * Shows the replies under one comment, each as a line with the replier's name in blue, a colon and
 * the reply text. The constructor copies the given replies into the adapter's own list. As a
 * result, null gives an empty list, and later changes to the caller's list are not seen.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.veltanex.veltanex.bean.GoodsComment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTextListAdapter extends RecyclerView.Adapter<GoodsTextListAdapter.ViewHolder> {


    private List<GoodsComment.ReplyBean> list=new ArrayList<>();

    public GoodsTextListAdapter(List<GoodsComment.ReplyBean> list) {
        if(list!=null){
            this.list.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsComment.ReplyBean replyBean=list.get(position);
        // For a name "Ann" and content "hi" this builds "Ann:  hi". Both spans below then cover
        // characters 0 to 3, the name only.
        String name=replyBean.getReply_user_name()+":  "+replyBean.getReply_content();
        Context context = holder.itemView.getContext();

        SpannableString text = new SpannableString(name);
        ForegroundColorSpan nickSpan = new ForegroundColorSpan(context.getResources().getColor(com.vondear.rxui.R.color.blue));

        // Because the parent method is not called, updateDrawState leaves the link color unset and
        // only turns off underlining. The blue comes from nickSpan instead.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // the name is clickable but has no action
            }



            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        text.setSpan(clickSpan, 0, replyBean.getReply_user_name().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        holder.tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        text.setSpan(nickSpan, 0, replyBean.getReply_user_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_comment.setText(text);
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
