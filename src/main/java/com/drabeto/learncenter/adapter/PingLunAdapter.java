/*
 * Binds comments into rows showing avatar, author name, text and time, plus a nested vertical list
 * of that comment's replies. When constructed with isSolveShow true, each row also shows an accept
 * button. Its label and colours follow the comment status, and its taps go to SolveOnClickCallBack
 * with the row position. A tap on the row goes to OnClickCallBack if one is set. Both callbacks
 * are plain fields set through setters, and the adapter reports only positions, so the owner looks
 * the comment up in its own list.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class PingLunAdapter extends CommonRecycleViewAdapter<CommentsDataBean> {
    private OnClickCallBack onClickCallBack;
    private SolveOnClickCallBack solveOnClickCallBack;
    /**
     * The two-argument constructor leaves this false, so the solve view keeps whatever visibility
     * the layout gives it.
     */
    boolean isSolveShow = false;

    public PingLunAdapter(Context mContext, ArrayList<CommentsDataBean> itemDatas) {
        super(mContext, R.layout.jinghuatie_pl_item, itemDatas);
    }

    public PingLunAdapter(Context mContext, ArrayList<CommentsDataBean> itemDatas, boolean isSolveShow) {
        super(mContext, R.layout.jinghuatie_pl_item, itemDatas);
        this.isSolveShow = isSolveShow;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CommentsDataBean item, final int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.answer_icon);
        simpleDraweeView.setImageURI(item.getComment_user_img());
        TextView answer_name = customViewHold.getView(R.id.answer_name);
        answer_name.setText(item.getComment_user_name());
        TextView content = customViewHold.getView(R.id.content);
        content.setText(item.getContent());
        // This view id comes from the io.rong.imkit R class, not the app's own R.
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());

        // The solve view is made visible only in this branch; with isSolveShow false the code
        // never touches its visibility.
        if (isSolveShow) {
            TextView solve = customViewHold.getView(R.id.solve);
            solve.setVisibility(View.VISIBLE);
            //1为已采纳
            if (item.getStatus().equals("1")) {
                // The accepted style is a solid accent background with white text.
                solve.setText("已采纳");
                solve.setBackgroundColor(Color.parseColor("#fda712"));
                solve.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // Any status other than "1" gets the outlined style instead: the shape_line_orange
                // drawable with accent-coloured text.
                solve.setText("采纳");
                solve.setBackgroundResource(R.drawable.shape_line_orange);
                solve.setTextColor(Color.parseColor("#fda712"));
            }
            solve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is reported; the owner decides what accepting means.
                    solveOnClickCallBack.solveOnClick(position);
                }
            });
        }


        final RecyclerView recyclerView = customViewHold.getView(R.id.recycleView);
        // The nested list gets a new vertical layout manager on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Replies are shown only when the list is non-null and non-empty, and the cast requires
        // getReply to return an ArrayList.
        if (item.getReply() != null && item.getReply().size() > 0) {
            // The inner adapter shows each reply's text in the comments_msg_item layout and
            // nothing else.
            recyclerView.setAdapter(new CommonRecycleViewAdapter<CommentsDataBean.ReplyBean>(mContext, R.layout.comments_msg_item, (ArrayList<CommentsDataBean.ReplyBean>)
                    item.getReply()) {
                @Override
                public void bindView(CustomViewHold customViewHold, CommentsDataBean.ReplyBean item, int position) {
                    TextView content = customViewHold.getView(R.id.content);
                    content.setText(item.getReply());
                }
            });
        } else {
            // The adapter is cleared because row views are recycled: otherwise a comment with no
            // replies would still show the previous comment's replies.
            recyclerView.setAdapter(null);
        }
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps are ignored until an OnClickCallBack has been set.
                if (onClickCallBack != null) {
                    onClickCallBack.OnClick(position);
                }
            }
        });
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }


    public static interface OnClickCallBack {
        public void OnClick(int position);
    }

    public SolveOnClickCallBack getSolveOnClickCallBack() {
        return solveOnClickCallBack;
    }

    public void setSolveOnClickCallBack(SolveOnClickCallBack solveOnClickCallBack) {
        this.solveOnClickCallBack = solveOnClickCallBack;
    }

    public static interface SolveOnClickCallBack {
        public void solveOnClick(int position);
    }
}
