package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.PreviewVideoActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.drabeto.learncenter.common.Constant;
import com.jaltalia.lya.R;

import java.util.ArrayList;

/**
 * Video rows showing a title and cover. Tapping anywhere on the row opens PreviewVideoActivity.
 */
public class YgtVideoAdapter extends CommonRecycleViewAdapter<LifeVideoListDataBean> {

    public YgtVideoAdapter(Context mContext, ArrayList<LifeVideoListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_ygt_video_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final LifeVideoListDataBean item, int position) {
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getTitle());

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getCover());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The site string is passed as-is under Constant.VIDEO_PATH, and the preview
                // screen must read that key.
                mContext.startActivity(new Intent(mContext, PreviewVideoActivity.class).putExtra(Constant.VIDEO_PATH, item.getSite()));
            }
        });
    }
}
