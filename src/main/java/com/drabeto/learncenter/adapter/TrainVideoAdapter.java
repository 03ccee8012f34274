/*
 * Binds recorded training-video rows from TrainListDataBean items, reusing the
 * fragment_train_video_item layout for the cover, author, an optional play count and the title.
 * Each bind replaces the row's click listener with one tied to the current item, which opens the
 * video detail screen.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TrainListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

/**
 * Same row layout as TrainLiveVideoAdapter, but a tap opens MaterialVideoDetailActivity with the
 * item id, flagged as a training video.
 */
public class TrainVideoAdapter extends CommonRecycleViewAdapter<TrainListDataBean> {

    public TrainVideoAdapter(Context mContext, ArrayList<TrainListDataBean> itemDatas) {
        super(mContext, R.layout.fragment_train_video_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TrainListDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        TextView author = (TextView) customViewHold.getView(R.id.author);
        author.setText(item.getAuthor());
        TextView play_num = (TextView) customViewHold.getView(R.id.play_num);
        // With a null or empty count the text is cleared, so a recycled view does not keep
        // whatever it already showed.
        if(!TextUtils.isEmpty(item.getPlayed_num())) {
            // A count of 12 shows "12次播放".
            play_num.setText(item.getPlayed_num() + "次播放");
        } else {
            play_num.setText("");
        }
        TextView title = (TextView) customViewHold.getView(R.id.title);
        // The title comes from getTitle, where the live adapter uses getContent.
        title.setText(item.getTitle());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MaterialVideoDetailActivity.class);
                // The detail screen gets the item id under VEDIO_KEY and a true TRAIN_KEY flag;
                // both keys are constants of MaterialVideoDetailActivity, so the sender and the
                // receiver share the same names.
                intent.putExtra(MaterialVideoDetailActivity.VEDIO_KEY, item.getId());
                intent.putExtra(MaterialVideoDetailActivity.TRAIN_KEY, true);
                mContext.startActivity(intent);
            }
        });
    }
}
