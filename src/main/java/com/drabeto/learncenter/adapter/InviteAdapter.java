/*
 * Binds job-posting rows for a RecyclerView on top of CommonRecycleViewAdapter. Each bindView
 * fills the texts and the company logo from an InviteDataBean and sets two listeners: a row tap
 * opens the posting's detail screen, and the delete button reports to the callback.
 * setOnclickCallBack switches the whole list into or out of delete mode by redrawing every row.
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
import com.jaltalia.lya.R;

import java.util.ArrayList;

/**
 * Job postings. A row tap opens InviteDetailActivity with the posting id under "recruitId". The
 * delete button shows only once an OnclickCallBack is set, and a tap on it hands the row's posting
 * to OnclickCallBack.delete.
 */
public class InviteAdapter extends CommonRecycleViewAdapter<InviteDataBean> {
    /**
     * While this is null, rows show no delete button.
     */
    private OnclickCallBack onclickCallBack;

    public InviteAdapter(Context mContext, ArrayList<InviteDataBean> itemDatas) {
        super(mContext, R.layout.activity_invite_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final InviteDataBean item, int position) {
        TextView work_name = customViewHold.getView(R.id.work_name);
        work_name.setText(item.getPosition());
        TextView price = customViewHold.getView(R.id.price);
        price.setText(item.getSalary_name());
        TextView location = customViewHold.getView(R.id.location);
        location.setText(item.getLocation_name());
        TextView work_education = customViewHold.getView(R.id.work_education);
        work_education.setText(item.getEducation_name());
        TextView work_experience = customViewHold.getView(R.id.work_experience);
        work_experience.setText(item.getWorkyear_name());
        TextView company_name = customViewHold.getView(R.id.company_name);
        company_name.setText(item.getCompany_name());
        SimpleDraweeView company_logo = customViewHold.getView(R.id.company_logo);
        company_logo.setImageURI(item.getCompany_logo());

        // The listener is created again on each bind, so it captures the item now held in this
        // recycled row.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InviteDetailActivity.class);
                intent.putExtra("recruitId", item.getId());
                mContext.startActivity(intent);
            }
        });
        TextView delete = customViewHold.getView(R.id.delete);
        // Both branches set visibility and the listener. Holders are recycled, so a row last bound
        // in the other mode must not keep its old state.
        if (onclickCallBack != null) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickCallBack.delete(item);
                }
            });
        } else {
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        }
    }

    public void setOnclickCallBack(OnclickCallBack onclickCallBack) {
        this.onclickCallBack = onclickCallBack;
        // Redraws so the rows already on screen pick up the new mode.
        notifyDataSetChanged();
    }

    public interface OnclickCallBack {
        void delete(InviteDataBean inviteDataBean);
    }
}
