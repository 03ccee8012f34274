/*
 * Binds saved items of two kinds into one shared row layout, choosing the content by the item's
 * type string. Type "5" rows show a reply count and a horizontal strip of thumbnails, and tapping
 * them opens TzDetailActivity. Type "4" rows show an answer count and a solved or unsolved label,
 * and tapping them opens ToothDetailsActivity. Each branch sets the visibility of the views it
 * uses, because RecyclerView reuses row views across items. The item id goes to the detail screen
 * under the "wdListDataBean" extra.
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
import com.drabeto.learncenter.bean.CollectDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class CollectToothTZAdapter extends CommonRecycleViewAdapter<CollectDataBean> {
    public CollectToothTZAdapter(Context mContext, ArrayList<CollectDataBean> itemDatas) {
        super(mContext, R.layout.fragment_ygt_gz_list, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CollectDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        SimpleDraweeView answer_icon = customViewHold.getView(R.id.answer_icon);
        simpleDraweeView.setImageURI(item.getImgsrc());
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());
        TextView content = customViewHold.getView(R.id.content);
        content.setText(item.getTitle());
        TextView islove = customViewHold.getView(R.id.islove);
        TextView flag1 = customViewHold.getView(R.id.flag1);
        TextView view = customViewHold.getView(R.id.answer_name);
        TextView question_num = customViewHold.getView(R.id.question_num);
        RecyclerView recyclerView = customViewHold.getView(R.id.recycleView);
        // Putting the constant first means a null type matches neither branch instead of throwing.
        if ("5".equals(item.getType())) {
            recyclerView.setVisibility(View.VISIBLE);
            islove.setVisibility(View.GONE);
            flag1.setVisibility(View.GONE);
            answer_icon.setVisibility(View.GONE);
            question_num.setText(item.getComment_num() + "回帖");
            // A fresh nested adapter is built on every bind over the item's image list. The cast
            // requires getImglist to return an ArrayList.
            if (item.getImglist() != null && item.getImglist().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                // Horizontal orientation makes the thumbnails form one scrolling strip inside the
                // vertical list.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                CommonRecycleViewAdapter commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(mContext, R.layout.tz_pic_item, (ArrayList<String>) item.getImglist()) {
                    @Override
                    public void bindView(CustomViewHold customViewHold, String item, int position) {
                        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
                        simpleDraweeView.setImageURI(item);
                    }
                };
                recyclerView.setAdapter(commonRecycleViewAdapter);
            } else {
                // Clearing the adapter stops a reused row from still showing the previous item's
                // thumbnails when this item has none.
                recyclerView.setAdapter(null);
            }
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TzDetailActivity.class);
                    intent.putExtra("wdListDataBean", item.getId());
                    mContext.startActivity(intent);
                }
            });


        } else if ("4".equals(item.getType())) {
            // Type "4" rows have no thumbnails, so the strip is hidden and the status label shown.
            recyclerView.setVisibility(View.GONE);
            flag1.setVisibility(View.VISIBLE);
            question_num.setText(item.getComment_num() + "人回答");
            // Status "1" is the solved case. Only here is getSolve() read, for its content,
            // commenter avatar and id, and that id also travels to the detail screen as
            // "solve_id".
            if ("1".equals(item.getStatus())) {
                flag1.setText("已解决");

                islove.setVisibility(View.VISIBLE);
                islove.setText(item.getSolve().getContentX());
                answer_icon.setVisibility(View.VISIBLE);
                answer_icon.setImageURI(item.getSolve().getComment_user_img());
                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ToothDetailsActivity.class);
                        intent.putExtra("wdListDataBean", item.getId());
                        intent.putExtra("solve_id", item.getSolve().getIdX());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // The answer preview and its avatar are hidden so a recycled row from a solved
                // item doesn't keep them. Tapping then opens the detail without a solve_id.
                flag1.setText("问.未解决");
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
}
