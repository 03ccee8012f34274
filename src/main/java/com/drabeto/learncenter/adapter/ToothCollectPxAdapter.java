/*
 * Binds saved training entries (CollectDataBean) into fragment_train_apply_item rows, showing the
 * poster, title, start time, area and fee. Tapping a row opens TrainApplyDetailActivity with the
 * entry id under "trainId". Apart from the detail screen it opens, the binding matches the
 * saved-activity adapter field for field.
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
import com.drabeto.learncenter.bean.CollectDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

//收藏培训
public class ToothCollectPxAdapter extends CommonRecycleViewAdapter<CollectDataBean> {

    public ToothCollectPxAdapter(Context mContext, ArrayList<CollectDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_apply_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CollectDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getPoster());

        // Because the listener closes over this bind's item, a reused row always opens the
        // training it currently shows.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, TrainApplyDetailActivity.class);
                intent.putExtra("trainId", item.getId());
                mContext.startActivity(intent);

            }
        });

        TextView title = (TextView) customViewHold.getView(io.rong.imkit.R.id.title);
        title.setText(item.getTitle());

        TextView time = (TextView) customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getBegin_time_ext());
        TextView area = (TextView) customViewHold.getView(R.id.area);
        area.setText(item.getArea());
        TextView price = (TextView) customViewHold.getView(R.id.price);
        // The fee is compared as text. "0" becomes the free label, and every other string is
        // displayed exactly as received.
        if ("0".equals(item.getFee())) {
            price.setText("免费");
        } else {
            price.setText(item.getFee());
        }

    }
}
