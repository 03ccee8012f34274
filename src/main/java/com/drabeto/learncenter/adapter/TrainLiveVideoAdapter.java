/*
 * Binds live-training video rows from TrainListDataBean items into fragment_train_video_item,
 * showing the cover image, author, play count and a title taken from the content field. Each bind
 * sets a fresh click listener tied to the current item, which opens H5Activity on the item's
 * live_site address.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.H5Activity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TrainListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class TrainLiveVideoAdapter extends CommonRecycleViewAdapter<TrainListDataBean> {

    public TrainLiveVideoAdapter(Context mContext, ArrayList<TrainListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_video_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TrainListDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        TextView author = (TextView) customViewHold.getView(R.id.author);
        author.setText(item.getAuthor());
        TextView play_num = (TextView) customViewHold.getView(R.id.play_num);
        // The play count is joined to the suffix by string concatenation, e.g. a count of 35 shows
        // "35次播放".
        play_num.setText(item.getPlayed_num() + "次播放");
        TextView title = (TextView) customViewHold.getView(R.id.title);
        // The title view is filled from getContent, not from getTitle as TrainVideoAdapter does
        // with the same layout.
        title.setText(item.getContent());
        // Setting the listener on every bind replaces the one left from the view's previous item.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, H5Activity.class);
                // live_site may carry HTML entities. fromHtml turns them into plain characters
                // before the URL is passed on, e.g. "&amp;" becomes "&".
                intent.putExtra(H5Activity.URL_KEY, Html.fromHtml(item.getLive_site()).toString());
                mContext.startActivity(intent);
            }
        });
    }
}
