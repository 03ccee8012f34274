/*
 * Lists goods categories by classify name in the same text-row layout as the condition popup. It
 * reports the tapped GoodsTypeDataBean to an optional ClickCallBack.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.GoodsTypeDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class GoodsTypeAdapter extends CommonRecycleViewAdapter<GoodsTypeDataBean> {
    public GoodsTypeAdapter(Context mContext, ArrayList<GoodsTypeDataBean> itemDatas) {
        super(mContext, R.layout.pupopwinodw_condition_text_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final GoodsTypeDataBean item, int position) {
        TextView content = customViewHold.getView(R.id.content);
        content.setText(item.getClassify_name());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps on a row do nothing.
                if (clickCallBack != null) {
                    clickCallBack.clickCallBack(item);
                }
            }
        });
    }

    /**
     * Receives the whole bean rather than just the displayed name, so the receiver gets every
     * field of the chosen category.
     */
    public interface ClickCallBack {
        public void clickCallBack(GoodsTypeDataBean item);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private ClickCallBack clickCallBack;
}
