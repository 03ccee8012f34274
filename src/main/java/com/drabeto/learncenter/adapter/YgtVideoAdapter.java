/*
 * Binds life-video rows from LifeVideoListDataBean items into fragment_ygt_video_item, showing
 * each title and cover image. The row's click listener, replaced on each bind, starts the player
 * screen with the item's site.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.jaltalia.lya.R;
import com.veltanex.veltanex.activity.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Video rows showing a title and cover. Tapping anywhere on the row plays the video in
 * VideoPlayerActivity.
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
                // The player receives the item's site string under the "videoPath" key; putExtra
                // returns the same Intent, so building and starting it fit in one expression.
                mContext.startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("videoPath", item.getSite()));
            }
        });
    }
}
