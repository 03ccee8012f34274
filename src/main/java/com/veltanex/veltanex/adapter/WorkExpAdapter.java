/*
 * Shows a resume's work entries in a RecyclerView, each with a start-end time line, a
 * company/position line and an edit link. The isEdit flag decides whether the edit link is
 * visible. It is read only at bind time, so after setEdit the caller must refresh the rows for the
 * change to appear. Tapping the link opens EditWorkExpActivity with the entry's id under "workId".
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

import com.veltanex.veltanex.activity.resume.EditWorkExpActivity;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

public class WorkExpAdapter extends RecyclerView.Adapter<WorkExpAdapter.ViewHolder> {

    private List<MyResume.WorkListBean> list;
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public WorkExpAdapter(List<MyResume.WorkListBean> workListBeans) {
        list = workListBeans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_work_exp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyResume.WorkListBean dataBean = list.get(position);
        // Both times go through parseServerTime with a null second argument and are then joined as
        // start-end, for example "a-b".
        String start_time = VeltanexUtil.parseServerTime(dataBean.getStart_time(), null);
        String end_time = VeltanexUtil.parseServerTime(dataBean.getEnd_time(), null);
        holder.tv_workTime.setText(start_time + "-" + end_time);
        holder.tv_workName.setText(dataBean.getCompany_name() + "/" + dataBean.getPostion());

        Context context = holder.itemView.getContext();

        // INVISIBLE rather than GONE keeps the link's space, so rows keep the same layout in both
        // modes. Setting visibility on both branches also clears whatever state a recycled holder
        // carried.
        if (isEdit) {
            holder.tv_edit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_edit.setVisibility(View.INVISIBLE);
        }
        //编辑
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditWorkExpActivity.class);
                intent.putExtra("workId", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. Butter Knife fills these fields by id in the constructor, so they
     * must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_workTime)
        TextView tv_workTime;
        @BindView(R.id.tv_workName)
        TextView tv_workName;
        @BindView(R.id.tv_edit)
        TextView tv_edit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
