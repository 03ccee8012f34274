/*
 * Binds forum posts (TzDataBean) into fragment_tooth_tz_item rows, showing the author avatar,
 * name, title, time, reply count and an optional horizontal strip of thumbnails. Tapping the
 * avatar opens PersonInfoActivity for the author. Tapping a thumbnail or the row root opens
 * TzDetailActivity with the post id under "wdListDataBean".
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.PersonInfoActivity;
import com.drabeto.learncenter.activity.TzDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TzDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ToothTZAdapter extends CommonRecycleViewAdapter<TzDataBean> {


    public ToothTZAdapter(Context mContext, ArrayList<TzDataBean> itemDatas) {
        super(mContext, R.layout.fragment_tooth_tz_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TzDataBean item, int position) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);

        simpleDraweeView.setImageURI(item.getImgsrc());

        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                // Concatenating with "" turns the user id into a String extra, whatever type
                // getUser_id returns.
                intent.putExtra("userId",""+item.getUser_id());
                mContext.startActivity(intent);
            }
        });

        TextView name = (TextView)customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());

        TextView content = (TextView)customViewHold.getView(R.id.content);
        content.setText(item.getTitle());

        TextView time = (TextView)customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());

        TextView answer_num = (TextView)customViewHold.getView(R.id.answer_num);
        // A comment_num of 8 is shown as "8人回帖".
        answer_num.setText(item.getComment_num() + "人回帖");

        // Only a null list skips the strip. An empty list still gets an adapter, which simply has
        // no items to show.
        if (item.getThumbList() != null){
            // 获取RecyclerView对象
            RecyclerView recycleView = (RecyclerView) customViewHold.getView(R.id.recycleView);
            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // 设置RecyclerView的布局管理器为线性布局
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The layout manager is set again on each bind that has thumbnails.
            recycleView.setLayoutManager(layoutManager);

            //list集合的数据
            ArrayList<String> urlList = (ArrayList<String>) item.getThumbList();

            // The bind parameter is named itemData so that the outer post, item, stays visible to
            // the thumbnail listener. As a result, every thumbnail opens its parent post.
            CommonRecycleViewAdapter<String> adapter = new CommonRecycleViewAdapter<String>(mContext,R.layout.tz_pic_item,urlList) {
                @Override
                public void bindView(CustomViewHold customViewHold, String itemData, int position) {

                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);

                    simpleDraweeView.setImageURI(itemData);

                    // A thumbnail with its own listener takes the tap itself, but it opens the
                    // same detail screen as the row, so the result is the same.
                    customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,TzDetailActivity.class);
                            intent.putExtra("wdListDataBean", item.getId());
                            mContext.startActivity(intent);

                        }
                    });
                }
            };
            recycleView.setAdapter(adapter);
        } else {
            ((RecyclerView) customViewHold.getView(R.id.recycleView)).setAdapter(null);
        }

        // The row listener goes on the layout's rootView element rather than the holder's
        // getRoorView().
        LinearLayout rootView = (LinearLayout)customViewHold.getView(R.id.rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TzDetailActivity.class);
                intent.putExtra("wdListDataBean", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
