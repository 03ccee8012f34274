/*
 * Binds training-application list rows from TrainApplyListDataBean items into the
 * fragment_train_apply_item layout, showing the poster image, title, start time, area and fee. The
 * base CommonRecycleViewAdapter supplies the view holder and calls bindView for each visible
 * position. A tap on a row's root view opens TrainApplyDetailActivity for that row's item.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.TrainApplyDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class TrainApplyAdapter extends CommonRecycleViewAdapter<TrainApplyListDataBean> {

    public TrainApplyAdapter(Context mContext, ArrayList<TrainApplyListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_apply_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TrainApplyListDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getPoster());
        // The listener captures this row's item and replaces any listener from the view's earlier
        // item, so a recycled view opens the item it was last bound to; the id goes under the
        // "trainId" key.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainApplyDetailActivity.class);
                intent.putExtra("trainId", item.getId());
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getTitle());
        TextView time = (TextView) customViewHold.getView(R.id.time);
        time.setText(item.getBegin_time_ext());
        TextView area = (TextView) customViewHold.getView(R.id.area);
        area.setText(item.getArea());
        TextView price = (TextView) customViewHold.getView(R.id.price);
        // Only the exact string "0" counts as free and shows "免费". A fee such as "0.00" or "120"
        // is shown as given, and a null fee also falls to the else branch.
        if ("0".equals(item.getFee())) {
            price.setText("免费");
        } else {
            price.setText(item.getFee());
        }
    }
}
