/*
 * Lists a resume's education entries. Each row shows a time span, the school name and
 * diploma/profession. An edit button opens EditEduExpActivity for that entry's id. setEdit decides
 * whether the button shows, but the flag is read only while binding. Rows already on screen change
 * only after the adapter is refreshed.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.resume.EditEduExpActivity;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

public class EduExpAdapter extends RecyclerView.Adapter<EduExpAdapter.ViewHolder> {

    /**
     * Kept as the caller's list, so later changes to it show once the adapter is notified.
     */
    private List<MyResume.EduListBean> list;

    private boolean isEdit;

    /**
     * Takes effect at the next bind; it does not refresh rows by itself.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public EduExpAdapter(List<MyResume.EduListBean> list) {
        this.list = list;
    }

    //定义一个内部类，继承自RecyclerView.ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_eduTime)
        TextView tv_eduTime;
        @BindView(R.id.tv_schoolName)
        TextView tv_schoolName;
        @BindView(R.id.tv_edit)
        TextView tv_edit;
        @BindView(R.id.tv_eduMajor)
        TextView tv_eduMajor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edu_exp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyResume.EduListBean dataBean = list.get(position);
        // Both ends are formatted by VeltanexUtil.parseServerTime with a null second argument, then
        // joined as "start-end".
        String startTime = VeltanexUtil.parseServerTime(dataBean.getStart_time(), null);
        String endTime = VeltanexUtil.parseServerTime(dataBean.getEnd_time(), null);
        // The two parts are joined with a bare hyphen.
        holder.tv_eduTime.setText(startTime + "-" + endTime);
        holder.tv_schoolName.setText(dataBean.getSchool_name());
        // For example, diploma "Bachelor" and profession "Physics" show as "Bachelor/Physics".
        holder.tv_eduMajor.setText(dataBean.getDiploma_txt() + "/" + dataBean.getProfession());
        final Context context = holder.itemView.getContext();
        if (isEdit) {
            holder.tv_edit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows line up the same in
            // both modes.
            holder.tv_edit.setVisibility(View.INVISIBLE);
        }
        // dataBean is final and captured, so the click opens the entry bound to this row at bind
        // time.
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditEduExpActivity.class);
                // The edit screen receives the entry under the key "eduId".
                intent.putExtra("eduId", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
