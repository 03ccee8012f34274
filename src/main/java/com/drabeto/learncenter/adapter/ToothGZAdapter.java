/*
 * Binds a mixed feed (GzListDataBean) into fragment_ygt_gz_list rows, branching on the item's
 * type. A "forum" item is a post with a horizontal strip of images and a reply count, and it opens
 * TzDetailActivity. A "case" item is a question with a solved flag and, once solved, the best
 * answer's text and avatar, and it opens ToothDetailsActivity. Avatar, name, title and time are
 * set before the branch, so every type gets them. Any other type leaves visibility and the click
 * listener as an earlier binding of the row left them.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.ToothDetailsActivity;
import com.drabeto.learncenter.activity.TzDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.GzListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ToothGZAdapter extends CommonRecycleViewAdapter<GzListDataBean> {


    public ToothGZAdapter(Context mContext, ArrayList<GzListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_ygt_gz_list, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final GzListDataBean item, int position) {


        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        // Each view is fetched before the branch because both branches set some of the same views,
        // such as visibility and the count text.
        SimpleDraweeView answer_icon = (SimpleDraweeView) customViewHold.getView(R.id.answer_icon);

        simpleDraweeView.setImageURI(item.getImgsrc());

        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());

        TextView content = (TextView) customViewHold.getView(R.id.content);
        content.setText(item.getTitle());

        TextView time = (TextView) customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());

        TextView islove = (TextView) customViewHold.getView(R.id.islove);
        TextView flag = (TextView) customViewHold.getView(R.id.flag1);
        TextView answer_name = (TextView) customViewHold.getView(R.id.answer_name);

        TextView question_num = (TextView) customViewHold.getView(R.id.question_num);

        RecyclerView recycleView = (RecyclerView) customViewHold.getView(R.id.recycleView);

        // RecyclerView reuses rows, so this branch hides the answer views that a previous "case"
        // binding of the same row may have shown.
        if ("forum".equals(item.getType())){
            recycleView.setVisibility(View.VISIBLE);
            islove.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            answer_icon.setVisibility(View.GONE);
            // A forum count uses a different suffix from questions, so 3 comments is shown as
            // "3回帖".
            question_num.setText(item.getComment_num() + "回帖");

            // A null or empty image list hides the strip. Only a non-empty list gets a layout
            // manager and adapter.
            if (item.getImglist()!=null && item.getImglist().size()>0){
                // 创建一个线性布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // 设置RecyclerView的布局管理器为线性布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The horizontal LinearLayoutManager lays the thumbnails side by side in a single
                // scrolling row.
                recycleView.setLayoutManager(layoutManager);

                //list集合的数据
                ArrayList<String> urlList = (ArrayList<String>)item.getImglist();

                // A new inner adapter is built on every bind and replaces whatever the strip
                // showed before. Each URL fills one tz_pic_item image. The inner rows get no click
                // listener here.
                CommonRecycleViewAdapter<String> adapter = new CommonRecycleViewAdapter<String>(mContext,R.layout.tz_pic_item,urlList) {
                    @Override
                    public void bindView(CustomViewHold customViewHold, String item, int position) {

                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);

                        simpleDraweeView.setImageURI(item);
                    }
                };
                recycleView.setAdapter(adapter);
            }else{
                recycleView.setVisibility(View.GONE);
            }


            // Forum posts open the post detail screen. The id is sent under the "wdListDataBean"
            // key.
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TzDetailActivity.class);
                    intent.putExtra("wdListDataBean", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }else if ("case".equals(item.getType())){
            // A question has no image strip, so it is hidden in case a forum post used this row
            // earlier.
            recycleView.setVisibility(View.GONE);
            flag.setVisibility(View.VISIBLE);
            question_num.setText(item.getComment_num() + "人回答");
            // is_solve must be non-null here because equals is called on it. Only "1" counts as
            // solved.
            if (item.getIs_solve().equals("1")){
                flag.setText("已解决");
                islove.setVisibility(View.VISIBLE);
                // When is_solve is "1", getSolve() must return an answer object, since its content
                // and avatar are read without a check.
                islove.setText(item.getSolve().getContent());
                answer_icon.setVisibility(View.VISIBLE);
                answer_icon.setImageURI(item.getSolve().getComment_user_img());
            }else{
                flag.setText("问.未解决");
                islove.setVisibility(View.GONE);
                answer_icon.setVisibility(View.GONE);
            }

            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Questions open ToothDetailsActivity with the same key as posts but carry no
                    // answer id.
                    Intent intent = new Intent(mContext,ToothDetailsActivity.class);
                    intent.putExtra("wdListDataBean", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
