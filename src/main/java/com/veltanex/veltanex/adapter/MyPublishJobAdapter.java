/*
 * Concrete MyPublishBaseAdapter for Job.DataBean postings. It supplies item_my_publish_job,
 * JobDetails2Activity with the key "recruitId", the holder and the id. Binding copies four fields
 * as returned and shortens the add time to a month-day part when the value is long enough. The
 * base handles taps and the delete report.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class MyPublishJobAdapter extends MyPublishBaseAdapter<Job.DataBean, MyPublishJobAdapter.ViewHolder> {

    public MyPublishJobAdapter(List<Job.DataBean> list) {
        // The layout must contain tv_delete, which the base looks up when it creates each row.
        super(list, R.layout.item_my_publish_job, JobDetails2Activity.class, "recruitId");
    }

    @Override
    ViewHolder holder(View view) {
        // The base calls this right after inflating each row.
        return new ViewHolder(view);
    }

    @Override
    String id(Job.DataBean item) {
        // The same id goes to the delete callback and under "recruitId" into the detail Intent.
        return item.getId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Job.DataBean item = list.get(position);
        holder.tv_zhiwei.setText(item.getPosition());
        holder.tv_salary.setText(item.getSalary_name());
        holder.tv_hospital.setText(item.getCompany_name());
        holder.tv_city.setText(item.getLocation_name());
        // For a value of at least 10 characters, characters 5 to 9 are kept, so a value laid out
        // as yyyy-MM-dd HH:mm shows "MM-dd". A null or shorter value is passed on unchanged, which
        // avoids an out-of-range substring.
        String date = item.getAdd_time();
        holder.tv_date.setText(date != null && date.length() >= 10 ? date.substring(5, 10) : date);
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
