/*
 * Routes the two taps on a row differently. The avatar opens PersonInfoActivity directly, while
 * the follow button hands the whole item to the OnClickCallBack and leaves the follow action to
 * it. The following flag is read both when a row is bound and when its avatar is tapped.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.PersonInfoActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.FollowDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

/**
 * User rows with follow and fan counts, an avatar that opens the profile, and a follow button
 * (add-follow for fans; unfollow after setFollowing(true) for the people the user follows).
 */
public class FollowMyAdapter extends CommonRecycleViewAdapter<FollowDataBean> {
    /** True for the list of people the user follows: button 取消关注, profile of followed_user_id. */
    private boolean following;

    public FollowMyAdapter(Context mContext, ArrayList<FollowDataBean> itemDatas) {
        super(mContext, R.layout.fragment_guanzhu_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final FollowDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getNick_name());
        TextView follow_num = customViewHold.getView(R.id.follow_num);
        // Counts are appended to their labels, so a follow count of 12 shows as 关注12 and a fan
        // count of 3 as 粉丝3.
        follow_num.setText("关注" + item.getFollow());
        TextView fun_num = customViewHold.getView(R.id.fun_num);
        fun_num.setText("粉丝" + item.getFun());
        TextView submit = customViewHold.getView(R.id.submit);
        submit.setText(following ? "取消关注" : "添加关注");
        //图像点击
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                // The id is chosen at tap time. With following true the row's followed_user_id is
                // opened; otherwise its user_id is.
                intent.putExtra(PersonInfoActivity.USER_KEY, following ? item.getFollowed_user_id() : item.getUser_id());
                mContext.startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setOnClickCallBack must come before the button
                // is tapped.
                onClickCallBack.onClickCallBack(item);
            }
        });

    }


    /**
     * Only bindView reads this for the button text, so rows already bound keep their old text
     * until they are bound again.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    private OnClickCallBack onClickCallBack;

    public interface OnClickCallBack {
        public void onClickCallBack(FollowDataBean item);
    }


}
