/*
 * Lists account detail entries, one row each, with time, note text and coin amount copied straight
 * from the bean without formatting. Rows have no click handling.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.UserAccountDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ReflectMoneyAdapter extends CommonRecycleViewAdapter<UserAccountDataBean.DetailsBean> {

    public ReflectMoneyAdapter(Context mContext, ArrayList<UserAccountDataBean.DetailsBean> itemDatas) {
        super(mContext, R.layout.activity_reflect_money_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, UserAccountDataBean.DetailsBean item, final int position) {
        // The time view id comes from the io.rong.imkit R class rather than the app's R.
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());
        TextView content = customViewHold.getView(R.id.content);
        TextView money = customViewHold.getView(R.id.money);
        content.setText(item.getDemo());
        // The amount is shown exactly as getCoin returns it, with no sign or currency added.
        money.setText(item.getCoin());

    }

}
