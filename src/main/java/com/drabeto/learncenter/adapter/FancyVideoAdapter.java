/*
 * Shows video entries as a cover image, uploader avatar, nickname and a count. Tapping a row opens
 * LifeVideoDetailActivity for that video, passing its id under the key that activity defines in
 * VEDIO_KEY.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.LifeVideoDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class FancyVideoAdapter extends CommonRecycleViewAdapter<LifeVideoListDataBean> {
    public FancyVideoAdapter(Context mContext, ArrayList<LifeVideoListDataBean> itemDatas) {
        super(mContext, R.layout.activity_fancy_video_item, itemDatas);

    }

    @Override
    public void bindView(CustomViewHold customViewHold, final LifeVideoListDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        SimpleDraweeView person_ic = customViewHold.getView(R.id.person_ic);
        person_ic.setImageURI(item.getAvatar_img());
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());
        TextView play_num = customViewHold.getView(R.id.play_num);
        // Concatenating with "" makes a String, so setText never receives a number it would treat
        // as a resource id.
        play_num.setText(item.getTop_num() + "");

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LifeVideoDetailActivity.class);
                // Using the activity's own constant keeps the sender and the receiver on the same
                // extra key.
                intent.putExtra(LifeVideoDetailActivity.VEDIO_KEY,item.getId());
                mContext.startActivity(intent);
            }
        });


    }

}
