/*
 * Lists the user's collected goods in the unused-goods item layout, showing main image, title,
 * price, area and a comment count. Tapping a row opens GoodsDetailActivity with the goods id as a
 * String under "GoodsDataBean", the same extra that MyReleaseGoodsAdapter sends.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.CollectDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ToothCollectGoodsAdapter extends CommonRecycleViewAdapter<CollectDataBean> {

    public ToothCollectGoodsAdapter(Context mContext, ArrayList<CollectDataBean> itemDatas) {
        super(mContext, R.layout.activity_unused_goods_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CollectDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getMain_img());
        // The title view id comes from the io.rong.imkit R class rather than the app's R.
        TextView textView = customViewHold.getView(io.rong.imkit.R.id.title);
        textView.setText(item.getTitle());
        TextView price = customViewHold.getView(R.id.price);
        // The price is shown as returned, without the yuan sign that MyReleaseGoodsAdapter adds.
        price.setText(item.getPrice());
        TextView location = customViewHold.getView(R.id.location);
        location.setText(item.getArea());
        TextView view_num = customViewHold.getView(R.id.view_num);
        // The count is followed by a suffix meaning "people commented", so 5 shows as "5人评论".
        view_num.setText(item.getComment_num() + "人评论");
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Concatenating with "" sends the id as a String, so id 7 travels as "7".
                intent.putExtra("GoodsDataBean", "" + item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
