/*
 * Binds question list items (WDListDataBean) into fragment_tooth_wd_item rows, showing the asker's
 * avatar, name, question, answer count, posting time and solved state. Tapping the avatar opens
 * PersonInfoActivity. Tapping the row opens ToothDetailsActivity. Solved questions also pass the
 * accepted answer's id to that screen.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.PersonInfoActivity;
import com.drabeto.learncenter.activity.ToothDetailsActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.WDListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ToothWDAdapter extends CommonRecycleViewAdapter<WDListDataBean> {


    public ToothWDAdapter(Context mContext, ArrayList<WDListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_tooth_wd_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final WDListDataBean item, int position) {

        SimpleDraweeView user_icon = (SimpleDraweeView) customViewHold.getView(R.id.user_icon);
        user_icon.setImageURI(item.getImgsrc());

        // The avatar has its own listener, so a tap on it opens the profile instead of the
        // question.
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                intent.putExtra("userId",""+item.getUser_id());
                mContext.startActivity(intent);
            }
        });

        TextView userName = (TextView) customViewHold.getView(R.id.userName);
        userName.setText(item.getNick_name());

        TextView qustion = (TextView) customViewHold.getView(R.id.qustion);
        qustion.setText(item.getTitle());

        TextView question_num = (TextView) customViewHold.getView(R.id.question_num);
        // A comment_num of 4 is shown as "4人回答", and add_time gets the "发布" suffix below.
        question_num.setText(item.getComment_num() + "人回答");

        TextView time = (TextView) customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time() + "发布");

        TextView flag = (TextView) customViewHold.getView(R.id.flag1);

        TextView islove = (TextView) customViewHold.getView(R.id.islove);

        SimpleDraweeView answer_icon = (SimpleDraweeView) customViewHold.getView(R.id.answer_icon);

        // is_solve must not be null because equals is called on it. Only the string "1" selects
        // the solved layout.
        if (item.getIs_solve().equals("1")){
            flag.setText("已解决");
            // Both branches set the flag text and the visibility of the answer views. A recycled
            // row therefore never keeps the previous question's state.
            islove.setVisibility(View.VISIBLE);
            // A solved item must carry a non-null solve object, because its content and avatar are
            // read here and its id is read on click.
            islove.setText(item.getSolve().getContent());
            answer_icon.setVisibility(View.VISIBLE);
            answer_icon.setImageURI(item.getSolve().getComment_user_img());

            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ToothDetailsActivity.class);
                    intent.putExtra("wdListDataBean", item.getId());
                    // The extra "solve_id" is added only in this branch. An unsolved question
                    // opens the detail screen with the question id alone.
                    intent.putExtra("solve_id", item.getSolve().getId());
                    mContext.startActivity(intent);
                }
            });
        }else{
            flag.setText("问.未解决");
            islove.setVisibility(View.GONE);
            answer_icon.setVisibility(View.GONE);

            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ToothDetailsActivity.class);
                    intent.putExtra("wdListDataBean", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }


    }
}
