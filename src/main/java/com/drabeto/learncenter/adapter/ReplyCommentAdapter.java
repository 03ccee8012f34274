/*
 * Lists comment and reply messages with sender name, avatar, content and time, plus a dot that
 * shows while a message is unread. Tapping a row marks it read locally and rebinds that row so the
 * dot disappears. It then passes the message type and related id to Utils.goMsgToActivity to open
 * the matching screen.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.MsgCommentDataBean;
import com.drabeto.learncenter.utils.Utils;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ReplyCommentAdapter extends CommonRecycleViewAdapter<MsgCommentDataBean> {

    public ReplyCommentAdapter(Context mContext, ArrayList<MsgCommentDataBean> itemDatas) {
        super(mContext, R.layout.activity_reply_comment_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final MsgCommentDataBean item, final int position) {
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());
        TextView content = customViewHold.getView(R.id.content);
        content.setText(item.getContent());
        // The time view id comes from the io.rong.imkit R class.
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());
        View is_read = customViewHold.getView(R.id.is_read);
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());

        // Only "0" counts as unread and any other value hides the dot; getIs_read must not be
        // null.
        if (item.getIs_read().equals("0")) {
            is_read.setVisibility(View.VISIBLE);
        } else {
            is_read.setVisibility(View.GONE);
        }
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read flag changes only in the local bean. notifyItemChanged makes bindView
                // run again so the dot is hidden before the next screen opens.
                item.setIs_read("1");
                notifyItemChanged(position);
                Utils.goMsgToActivity(item.getType(), "" + item.getRelate_id(), mContext);
            }
        });
    }

}
