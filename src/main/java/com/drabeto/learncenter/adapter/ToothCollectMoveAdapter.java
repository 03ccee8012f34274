/*
 * Binds saved activity entries (CollectDataBean) into rows of the fragment_train_apply_item
 * layout, filling in the poster, title, start time, area and fee. Tapping a row opens
 * FancyActivityDetailActivity with that entry's id. The base adapter inflates the layout id given
 * to super and hands each row's holder and item to bindView.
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
import com.drabeto.learncenter.bean.CollectDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

//收藏活动
public class ToothCollectMoveAdapter extends CommonRecycleViewAdapter<CollectDataBean> {

    /**
     * The saved-training adapter uses this same layout and binds the same fields. Only the detail
     * screen opened on tap differs.
     */
    public ToothCollectMoveAdapter(Context mContext, ArrayList<CollectDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_apply_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CollectDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getPoster());

        // The anonymous listener captures the final item parameter, so a tap sends the id of the
        // entry bound in this call.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, FancyActivityDetailActivity.class);
                // The activity id travels under the key "trainId", the same key the saved-training
                // adapter uses.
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
        // Only the exact string "0" is shown as the free label. Any other value, such as "0.00",
        // is shown unchanged.
        if ("0".equals(item.getFee())) {
            price.setText("免费");
        } else {
            price.setText(item.getFee());
        }

    }
}
