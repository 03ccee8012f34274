/*
 * Binds second-hand goods rows from GoodsDataBean items into activity_unused_goods_item, showing
 * the main image, title, price, area and comment count. A tap on the row opens GoodsDetailActivity
 * with the goods id.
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
import com.drabeto.learncenter.bean.GoodsDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class UnusedGoodsAdapter extends CommonRecycleViewAdapter<GoodsDataBean> {

    public UnusedGoodsAdapter(Context mContext, ArrayList<GoodsDataBean> itemDatas) {
        super(mContext, R.layout.activity_unused_goods_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final GoodsDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getMain_img());
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getTitle());
        TextView price = (TextView) customViewHold.getView(R.id.price);
        price.setText(item.getPrice());
        TextView location = (TextView) customViewHold.getView(R.id.location);
        location.setText(item.getArea());
        TextView view_num = (TextView) customViewHold.getView(R.id.view_num);
        // The view is named view_num but shows the comment count, e.g. 7 becomes "7人评论".
        view_num.setText(item.getComment_num() + "人评论");
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Despite the "GoodsDataBean" key, the extra is the id as a String: prefixing ""
                // turns it into text, e.g. 42 becomes "42", so the receiver reads a string and not
                // a bean.
                intent.putExtra("GoodsDataBean", "" + item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
