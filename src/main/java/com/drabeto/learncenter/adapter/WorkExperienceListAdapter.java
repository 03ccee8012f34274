/*
 * Lists VitaDetailDataBean.WorkListBean entries, each showing a time span, company name and
 * position, with edit and delete controls. Taps on those controls are not handled here but passed,
 * together with the row's item, to an OnClickCallBack that the owning screen registers through
 * setOnClickCallBack. The isShow flag, chosen by the constructor, decides whether the controls
 * appear; the two-argument constructor leaves them shown.
 */
package com.drabeto.learncenter.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class WorkExperienceListAdapter extends CommonRecycleViewAdapter<VitaDetailDataBean.WorkListBean> {
    /**
     * Receives the edit and delete taps; it has to be set before a control is tapped, because the
     * listeners call it directly.
     */
    private OnClickCallBack onClickCallBack;
    private Activity myContext;
    /**
     * Read on every bind and with no setter, so it stays as the constructor left it for the
     * adapter's whole lifetime.
     */
    boolean isShow = true;

    public WorkExperienceListAdapter(Activity mContext, ArrayList<VitaDetailDataBean.WorkListBean> itemDatas) {
        super(mContext, R.layout.activity_work_experience_list_item, itemDatas);
        myContext = mContext;
    }

    public WorkExperienceListAdapter(Activity mContext, ArrayList<VitaDetailDataBean.WorkListBean> itemDatas, boolean bEdit) {
        super(mContext, R.layout.activity_work_experience_list_item, itemDatas);
        isShow = bEdit;
        myContext = mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final VitaDetailDataBean.WorkListBean item, int position) {
        TextView time_tv = (TextView) customViewHold.getView(R.id.time_tv);
        time_tv.setText(item.getTime_interval());
        TextView company_name = (TextView) customViewHold.getView(R.id.company_name);
        company_name.setText(item.getCompany_name());
        TextView work_name = (TextView) customViewHold.getView(R.id.work_name);
        work_name.setText(item.getPostion());
        TextView edit_tv = (TextView) customViewHold.getView(R.id.edit_tv);
        TextView delete_tv = (TextView) customViewHold.getView(R.id.delete_tv);
        // Only the hidden case is set here; in editable mode the views keep the visibility the
        // layout gives them.
        if (!isShow) {
            edit_tv.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
        }
        // Each listener captures this row's item, so the callback always receives the bean shown
        // in the tapped row.
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.deleCallBack(item);
            }
        });
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.editCallBack(item);

            }
        });
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Implemented by the owning screen; each method receives the bean of the tapped row, so the
     * screen can act on that entry in its own data.
     */
    public interface OnClickCallBack {
        void deleCallBack(VitaDetailDataBean.WorkListBean bean);

        void editCallBack(VitaDetailDataBean.WorkListBean bean);
    }
}
