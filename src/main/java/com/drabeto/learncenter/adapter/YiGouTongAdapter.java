/*
 * Binds category tiles from YgtDataBean.ListBean items, each with an image and a name, and hands a
 * tapped tile's bean to an OnClickCallBack set by the owner. While binding, it also records in
 * freeId the id of the category named "根管治疗".
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.YgtDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class YiGouTongAdapter extends CommonRecycleViewAdapter<YgtDataBean.ListBean> {
    private OnClickCallBack onClickCallBack;
    /**
     * Filled only as a side effect of binding: it stays null until that category's row has been
     * bound, and if several rows carry the name, the last one bound wins.
     */
    public String freeId;
    public YiGouTongAdapter(Context mContext, ArrayList<YgtDataBean.ListBean> itemDatas) {
        super(mContext, R.layout.activity_yigoutong_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final YgtDataBean.ListBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getClassify_img());
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getClassify_name());
        // The name is compared exactly with equals, so getClassify_name must not return null here.
        if(item.getClassify_name().equals("根管治疗")){
            freeId = item.getId();
        }
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback has to be set before the first tap; the adapter does nothing else
                // on click.
                onClickCallBack.onClick(item);
            }
        });
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack{
        void onClick(YgtDataBean.ListBean bean);
    }
}
