/*
 * Shows a résumé's education entries: time span, profession, school, diploma, and whether the
 * study was formal (统招) or not. Edit and delete buttons pass the entry to an OnClickCallBack. The
 * three-argument constructor with isShow false hides both buttons for read-only display.
 * setOnClickCallBack must be called before either button is tapped, because the listeners call it
 * without a null check.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class EducationExperienceListAdapter extends CommonRecycleViewAdapter<VitaDetailDataBean.EduListBean> {


    public EducationExperienceListAdapter(Context mContext, ArrayList<VitaDetailDataBean.EduListBean> itemDatas) {
        super(mContext, R.layout.activity_education_experience_list_item, itemDatas);
    }

    public EducationExperienceListAdapter(Context mContext, ArrayList<VitaDetailDataBean.EduListBean> itemDatas, boolean isShow) {
        super(mContext, R.layout.activity_education_experience_list_item, itemDatas);
        this.isShow = isShow;
    }

    /**
     * Defaults to true, so the two-argument constructor keeps the edit and delete buttons visible.
     */
    boolean isShow = true;

    @Override
    public void bindView(CustomViewHold customViewHold, final VitaDetailDataBean.EduListBean item, int position) {
        TextView time_tv = customViewHold.getView(R.id.time_tv);
        time_tv.setText(item.getTime_interval());
        TextView education_tv = customViewHold.getView(R.id.education_tv);
        education_tv.setText(item.getProfession());
        TextView shchool_tv = customViewHold.getView(R.id.shchool_tv);
        shchool_tv.setText(item.getSchool_name());
        TextView marjor_tv = customViewHold.getView(R.id.marjor_tv);
        marjor_tv.setText(item.getDiploma_txt());
        TextView all_tv = customViewHold.getView(R.id.all_tv);
        // Only the exact string "1" counts as formal; null or any other value shows 非统招.
        if ("1".equals(item.getIs_formal())) {
            all_tv.setText("统招");
        } else {
            all_tv.setText("非统招");
        }
        TextView edit_tv = customViewHold.getView(R.id.edit_tv);

        TextView delete_tv = customViewHold.getView(R.id.delete_tv);
        // With isShow false the buttons become GONE, though their listeners are still attached
        // below.
        if (!isShow) {
            edit_tv.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
        }
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallBack.editCallBack(item);

            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallBack.deleCallBack(item);
            }
        });

    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    private OnClickCallBack onClickCallBack;

    /**
     * Both methods receive the same EduListBean object that was bound to the row.
     */
    public interface OnClickCallBack {
        public void editCallBack(VitaDetailDataBean.EduListBean item);

        public void deleCallBack(VitaDetailDataBean.EduListBean item);
    }


}
