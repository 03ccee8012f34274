/*
 * Binds nearby users (NearbyDataBean) into fragment_tooth_nearby_item rows, showing the avatar,
 * distance, follower and following counts, a gender icon and the nickname. Tapping a row opens a
 * RongIM private chat with that user.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.NearbyDataBean;
import com.jaltalia.lya.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

//附近的人
public class ToothFJAdapter extends CommonRecycleViewAdapter<NearbyDataBean> {

    public ToothFJAdapter(Context mContext, ArrayList<NearbyDataBean> itemDatas) {
        super(mContext, R.layout.fragment_tooth_nearby_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final NearbyDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());

        TextView distance = (TextView) customViewHold.getView(R.id.distance);
        distance.setText(item.getDistance());

        TextView follow = (TextView) customViewHold.getView(R.id.follow);
        // A fixed label and two spaces come before the count, so 12 followers is shown as "粉丝
        // 12".
        follow.setText("粉丝  "+item.getFuns_num());

        TextView guanzhu = (TextView) customViewHold.getView(R.id.guanzhu);
        guanzhu.setText("关注  "+item.getFollow_num());

        ImageView sex = (ImageView) customViewHold.getView(R.id.sex);
        // Only the exact lowercase string "male" selects ic_nan. Null, "Male" or any other value
        // falls through to ic_nv.
        if ("male".equals(item.getSex_flag())){
            sex.setImageResource(R.mipmap.ic_nan);
        }else{
            sex.setImageResource(R.mipmap.ic_nv);
        }

        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The chat target is the user id, and the nickname is passed as the conversation
                // title.
                RongIM.getInstance().startPrivateChat(mContext,item.getUser_id(),item.getNick_name());
            }
        });
    }
}
