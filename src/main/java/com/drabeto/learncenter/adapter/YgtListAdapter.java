/*
 * Binds project rows from YgtListDataBean items, showing a background colour that cycles by
 * position, a read-only star rating, the name, period, subsidy and feature text, a capped chooser
 * count and an optional nested list of price options. The option list is a second
 * CommonRecycleViewAdapter built inside bindView over the item's options. Taps on the row or on
 * any option open YgtDetailDecActivity with the outer item's id and the classifyId given to the
 * constructor.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.learncenter.activity.YgtDetailDecActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.YgtListDataBean;
import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class YgtListAdapter extends CommonRecycleViewAdapter<YgtListDataBean> {
    /**
     * Holds three background colours, filled in the constructor; bindView picks one by position
     * modulo 3, so the list needs at least three entries.
     */
    ArrayList<String> bgColor = new ArrayList<>();
    /**
     * Passed unchanged to the detail screen on every tap.
     */
    String classifyId;

    public YgtListAdapter(Context mContext, ArrayList<YgtListDataBean> itemDatas, String classifyId) {
        super(mContext, R.layout.activity_ygt_list_item, itemDatas);
        this.classifyId = classifyId;
        bgColor.add("#fbfced");
        bgColor.add("#eefcf0");
        bgColor.add("#ecf6fc");
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final YgtListDataBean item, final int position) {
        LinearLayout rootView = (LinearLayout) customViewHold.getView(R.id.rootView);
        // Rows cycle through the three colours, e.g. position 4 gives 4 % 3 = 1, the second colour
        // "#eefcf0".
        rootView.setBackgroundColor(Color.parseColor(bgColor.get(position % 3)));
        RatingBarView ratingBarView = (RatingBarView) customViewHold.getView(R.id.custom_ratingbar);
        // Disabling clicks keeps the rating for display only.
        ratingBarView.setClickable(false);
        // The star string is parsed to an int, so it has to hold a plain integer such as "4"; the
        // same string then shows as "4星".
        ratingBarView.setStar(Integer.parseInt(item.getStar()), true);
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getName());
        TextView star_num = (TextView) customViewHold.getView(R.id.star_num);
        star_num.setText(item.getStar() + "星");
        TextView time = (TextView) customViewHold.getView(R.id.time);
        time.setText(item.getPeriod() + "月");
        TextView money_tv = (TextView) customViewHold.getView(R.id.money_tv);
        money_tv.setText(item.getSubsidy() + "元");
        TextView description = (TextView) customViewHold.getView(R.id.description);
        description.setText("项目特点： " + item.getFeature());
        TextView peo_num = (TextView) customViewHold.getView(R.id.peo_num);
        // Counts above 999 are capped in the text: 1200 shows "999+人选择", while 999 shows "999人选择".
        if (item.getPeople_num() > 999) {
            peo_num.setText("999+人选择");
        } else {
            peo_num.setText(item.getPeople_num() + "人选择");
        }
        if (item.getOptionsX() != null) {
            RecyclerView recycleView = (RecyclerView) customViewHold.getView(R.id.recycleView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleView.setLayoutManager(linearLayoutManager);
            // A new inner adapter is built on every bind, so the options always match the current
            // item; the list from getOptionsX is cast to ArrayList because that is what the base
            // constructor takes.
            recycleView.setAdapter(new CommonRecycleViewAdapter<YgtListDataBean.OptionsBean>(mContext, R.layout.activity_ygt_list_item_text, (ArrayList<YgtListDataBean.OptionsBean>) item.getOptionsX()) {

                @Override
                public void bindView(CustomViewHold customViewHold, final YgtListDataBean.OptionsBean items, int position) {
                    TextView title = (TextView) customViewHold.getView(R.id.title);
                    title.setText(items.getGoods_option());
                    TextView num = (TextView) customViewHold.getView(R.id.num);
                    num.setText("¥" + items.getMoney());
                    customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, YgtDetailDecActivity.class);
                            // The option tap sends the outer item's id and nothing from the
                            // option, so every option opens the same detail as the row itself.
                            intent.putExtra("goodsId", item.getId());
                            intent.putExtra("classifyId", classifyId);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            ((RecyclerView) customViewHold.getView(R.id.recycleView)).setAdapter(null);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YgtDetailDecActivity.class);
                intent.putExtra("goodsId", item.getId());
                intent.putExtra("classifyId", classifyId);
                mContext.startActivity(intent);
            }
        });
    }
}
