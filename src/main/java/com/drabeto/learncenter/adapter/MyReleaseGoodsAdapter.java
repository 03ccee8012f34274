/*
 * Binds the current user's own goods listings into list rows, showing title, price, main image and
 * a label for listing or unlisting. Tapping a row opens GoodsDetailActivity for that goods id. The
 * delete icon and the edit label pass the bound bean to the OnClickCallBack that the owner
 * registers through setOnClickCallBack before rows can be clicked. Apart from that callback, the
 * adapter keeps no state of its own.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.GoodsDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class MyReleaseGoodsAdapter extends CommonRecycleViewAdapter<GoodsDataBean> {
    private OnClickCallBack onClickCallBack;

    public MyReleaseGoodsAdapter(Context mContext, ArrayList<GoodsDataBean> itemDatas) {
        super(mContext, R.layout.activity_my_releasegoods, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final GoodsDataBean item, int position) {
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getTitle());
        TextView price = customViewHold.getView(R.id.price);
        // The price gets a yuan sign in front of whatever getPrice returns, so "12.5" shows as
        // "¥12.5".
        price.setText("¥" + item.getPrice());
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getMain_img());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id goes out as a String under the key "GoodsDataBean" because it is
                // concatenated with "": id 42 travels as "42", so the receiver must read a String
                // extra.
                intent.putExtra("GoodsDataBean", "" + item.getId());
                mContext.startActivity(intent);
            }
        });
        ImageView delete = customViewHold.getView(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures the final item, so the callback gets the row's own bean
                // rather than a position that could shift.
                onClickCallBack.deleteGoods(item);
            }
        });
        TextView edit = customViewHold.getView(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.editGoods(item);
            }
        });
        // Only the value "0" shows the "put on shelf" label, and any other value shows the "take
        // off shelf" label. Because equals is called on the value itself, getIs_publish must not
        // return null.
        if (item.getIs_publish().equals("0")){
            edit.setText("我要上架");
        }else {
            edit.setText("我要下架");
        }
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * The hosting screen carries out these actions; the adapter only forwards the tapped bean.
     */
    public static interface OnClickCallBack {
        public void deleteGoods(GoodsDataBean goodsDataBean);

        public void editGoods(GoodsDataBean goodsDataBean);
    }
}
