/*
 * Lists received resumes. Each row shows the sender's avatar from the user record, and name, age,
 * position, mobile, education and work years from the resume record, plus the time it was
 * received. Tapping a row opens PersonResumeActivity with the sender's user id and avatar URI.
 * Every row dereferences both getUser and getResume, so each item must carry both.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.PersonResumeActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.ReciveResumeDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ShouDaoAdapter extends CommonRecycleViewAdapter<ReciveResumeDataBean> {

    public ShouDaoAdapter(Context mContext, ArrayList<ReciveResumeDataBean> itemDatas) {
        super(mContext, R.layout.fragment_shoudao_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ReciveResumeDataBean item, int position) {
        SimpleDraweeView iamge_user = customViewHold.getView(R.id.iamge_user);
        iamge_user.setImageURI(item.getUser().getImgsrc());
        TextView name = customViewHold.getView(R.id.name);
        name.setText(item.getResume().getReal_name());
        TextView age = customViewHold.getView(R.id.age);
        age.setText(item.getResume().getAge());
        // The time view id comes from the io.rong.imkit R class.
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());
        TextView work = customViewHold.getView(R.id.work);
        work.setText(item.getResume().getPosition());
        TextView phone = customViewHold.getView(R.id.phone);
        phone.setText(item.getResume().getMobile());
        TextView dec = customViewHold.getView(R.id.dec);
        // Education and work years are joined by three spaces on one line, so "B" and "3" show as
        // "B   3".
        dec.setText(item.getResume().getEducation() + "   " + item.getResume().getWork_year());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonResumeActivity.class);
                // The avatar URI is sent under "userImg" next to "userId", so the resume screen
                // receives both values.
                intent.putExtra("userId", item.getUser().getId());
                intent.putExtra("userImg", item.getUser().getImgsrc());
                mContext.startActivity(intent);
            }
        });
    }

}
