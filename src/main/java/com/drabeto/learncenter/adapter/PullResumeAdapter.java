/*
 * Binds the user's job applications into rows that use the invite item layout, filling every text
 * and the logo from the recruit record nested in each item. Tapping a row opens
 * InviteDetailActivity with the item's recruit id. The delete label is shown only when an
 * InviteAdapter.OnclickCallBack has been set, so a screen turns deletion on by calling
 * setOnclickCallBack before rows bind. This adapter attaches no click listener to that label.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.InviteDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.InviteDataBean;
import com.drabeto.learncenter.bean.PullResumeDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class PullResumeAdapter extends CommonRecycleViewAdapter<PullResumeDataBean> {
    /**
     * The field is typed with InviteAdapter's callback interface, so one implementation can serve
     * both adapters.
     */
    private InviteAdapter.OnclickCallBack onclickCallBack;

    public PullResumeAdapter(Context mContext, ArrayList<PullResumeDataBean> itemDatas) {
        super(mContext, R.layout.activity_invite_item, itemDatas);

    }

    @Override
    public void bindView(CustomViewHold customViewHold, final PullResumeDataBean item, int position) {

        TextView work_name = customViewHold.getView(R.id.work_name);
        // getRecruit must be non-null for every item, because every field below reads from it.
        work_name.setText(item.getRecruit().getPosition());

        TextView price = customViewHold.getView(R.id.price);
        price.setText(item.getRecruit().getSalary_name());

        TextView location = customViewHold.getView(R.id.location);
        location.setText(item.getRecruit().getLocation_name());

        TextView work_education = customViewHold.getView(R.id.work_education);
        work_education.setText(item.getRecruit().getEducation_name());

        TextView work_experience = customViewHold.getView(R.id.work_experience);
        work_experience.setText(item.getRecruit().getWorkyear_name());

        TextView company_name = customViewHold.getView(R.id.company_name);
        company_name.setText(item.getRecruit().getCompany_name());

        SimpleDraweeView company_logo = customViewHold.getView(R.id.company_logo);
        company_logo.setImageURI(item.getRecruit().getCompany_logo());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InviteDetailActivity.class);
                // The extra is the item's own recruit_id, not an id taken from the nested recruit
                // object.
                intent.putExtra("recruitId", item.getRecruit_id());
                mContext.startActivity(intent);
            }
        });
        TextView delete = customViewHold.getView(R.id.delete);
        // Whether a callback is set is the only thing that decides the label's visibility. Both
        // branches set it, so a recycled row never keeps an earlier state.
        if (onclickCallBack != null) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    public InviteAdapter.OnclickCallBack getOnclickCallBack() {
        return onclickCallBack;
    }

    public void setOnclickCallBack(InviteAdapter.OnclickCallBack onclickCallBack) {
        this.onclickCallBack = onclickCallBack;
    }

    public static interface OnclickCallBack {
        public void delete(InviteDataBean inviteDataBean);
    }
}
