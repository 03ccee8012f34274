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

import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.bean.Job;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The user's own job postings: position, salary, company, city and date, and 删除, which reports
 * the posting id and position. A tap opens the posting ("recruitId").
 */
public class MyPublishJobAdapter extends RecyclerView.Adapter<MyPublishJobAdapter.ViewHolder> {

    public interface DeleteCallBack {
        void deleteCallBack(String id, int position);
    }

    private List<Job.DataBean> list;
    private DeleteCallBack deleteCallBack;

    public MyPublishJobAdapter(List<Job.DataBean> list) {
        this.list = list;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_publish_job, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (deleteCallBack != null && position != RecyclerView.NO_POSITION) {
                    deleteCallBack.deleteCallBack(list.get(position).getId(), position);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, JobDetails2Activity.class);
                    intent.putExtra("recruitId", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Job.DataBean item = list.get(position);
        holder.tv_zhiwei.setText(item.getPosition());
        holder.tv_salary.setText(item.getSalary_name());
        holder.tv_hospital.setText(item.getCompany_name());
        holder.tv_city.setText(item.getLocation_name());
        String date = item.getAdd_time();
        holder.tv_date.setText(date != null && date.length() >= 10 ? date.substring(5, 10) : date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zhiwei)
        TextView tv_zhiwei;
        @BindView(R.id.tv_salary)
        TextView tv_salary;
        @BindView(R.id.tv_hospital)
        TextView tv_hospital;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
