/*
 * Binds saved question entries (CollectDataBean) into the fragment_tooth_wd_item question layout.
 * Each row shows the asker's avatar, nickname, question title, answer count and posting time.
 * Tapping a row opens ToothDetailsActivity with the question id. The solved-state views that the
 * layout shares with ToothWDAdapter are looked up here but get no text or visibility in this
 * method.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.ToothDetailsActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.CollectDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

//收藏 问答
public class ToothCollectWDAdapter extends CommonRecycleViewAdapter<CollectDataBean> {

    public ToothCollectWDAdapter(Context mContext, ArrayList<CollectDataBean> itemDatas) {
        super(mContext, R.layout.fragment_tooth_wd_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CollectDataBean item, int position) {
        SimpleDraweeView user_icon = (SimpleDraweeView) customViewHold.getView(R.id.user_icon);
        user_icon.setImageURI(item.getImgsrc());

        TextView userName = (TextView) customViewHold.getView(R.id.userName);
        userName.setText(item.getNick_name());

        TextView qustion = (TextView) customViewHold.getView(R.id.qustion);
        qustion.setText(item.getTitle());

        TextView question_num = (TextView) customViewHold.getView(R.id.question_num);
        // The count is concatenated before a suffix, so a comment_num of 5 is shown as "5人回答".
        question_num.setText(item.getComment_num() + "人回答");

        TextView time = (TextView) customViewHold.getView(io.rong.imkit.R.id.time);
        // The suffix is appended directly to the raw add_time text without reformatting.
        time.setText(item.getAdd_time() + "发布");

        TextView flag = (TextView) customViewHold.getView(R.id.flag1);

        TextView islove = (TextView) customViewHold.getView(R.id.islove);

        SimpleDraweeView answer_icon = (SimpleDraweeView) customViewHold.getView(R.id.answer_icon);

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra is named "wdListDataBean" but carries only the id string, not a bean.
                // ToothWDAdapter opens the same screen using the same key.
                Intent intent = new Intent(mContext, ToothDetailsActivity.class);
                intent.putExtra("wdListDataBean", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
