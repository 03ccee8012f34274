/*
 * Lists training entries with a poster, title, start time, area and fee. Tapping a row opens
 * FancyActivityDetailActivity with the item id under "trainId".
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.FancyActivityDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class FancyActivityAdapter extends CommonRecycleViewAdapter<TrainApplyListDataBean> {

    public FancyActivityAdapter(Context mContext, ArrayList<TrainApplyListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_apply_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TrainApplyListDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getPoster());
        // The listener sits on the whole row, so a tap anywhere in it opens the detail.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FancyActivityDetailActivity.class);
                intent.putExtra("trainId", item.getId());
                mContext.startActivity(intent);
            }
        });
        // The title and time views use ids from io.rong.imkit.R, so the item layout must declare
        // those ids.
        TextView title = customViewHold.getView(io.rong.imkit.R.id.title);
        title.setText(item.getTitle());
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getBegin_time_ext());
        TextView area = customViewHold.getView(R.id.area);
        area.setText(item.getArea());
        TextView price = customViewHold.getView(R.id.price);
        // A fee of exactly "0" is shown as 免费. Any other string, such as "50", appears unchanged,
        // and a null fee falls into the else branch.
        if ("0".equals(item.getFee())) {
            price.setText("免费");
        } else {
            price.setText(item.getFee());
        }

    }
}
