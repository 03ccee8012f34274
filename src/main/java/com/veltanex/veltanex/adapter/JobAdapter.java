/*
 * Job listings in a RecyclerView. Each row shows the company logo, position, salary, city,
 * experience, company name, a short posting date and an auth badge from the Job.DataBean at its
 * position. Row taps go to a single OnItemClickListener, which receives only the tapped view.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder>{
    /**
     * Kept by reference; getItemCount reads its size.
     */
    private List<Job.DataBean> list;
    public JobAdapter(List<Job.DataBean> list) {
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_job,viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * Only the view is passed, so a listener that needs the job must work it out from the view.
     */
    public interface OnItemClickListener{
        void onItemClick(View view);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Each bind must set every field, since holders are reused between rows.
        Job.DataBean bean=list.get(i);
        // The logo loads with the shared Glide options.
        Glide.with(viewHolder.itemView.getContext()).load(bean.getCompany_logo()).apply(VeltanexUtil.getGlideOptions()).into(viewHolder.iv_icon);
        viewHolder.tv_zhiwei.setText(bean.getPosition());
        // A null is_auth hides the badge. "3" shows it; other values hide
        // it but keep its space.
        viewHolder.tv_auth.setVisibility(View.INVISIBLE);
        if(bean.getIs_auth()!=null){
            if(bean.getIs_auth().equals("3")){
                viewHolder.tv_auth.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_auth.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder.tv_salary.setText(bean.getSalary_name());
        viewHolder.tv_city.setText(bean.getLocation_name());
        viewHolder.tv_experience.setText(bean.getWorkyear_name());
        viewHolder.tv_hospital.setText(bean.getCompany_name());
        // add_time must be non-null and at least ten characters long. Characters 5 to 9 are kept,
        // so a "yyyy-MM-dd HH:mm" string gives "MM-dd".
        String date=bean.getAdd_time().substring(5,10);
        viewHolder.tv_date.setText(date);
        // A new listener is set on every bind, and onItemClickListener must be set before any row
        // is tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the live list size, so the rows follow changes once the adapter is notified.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_zhiwei)
        TextView tv_zhiwei;
        @BindView(R.id.tv_jixu)
        TextView tv_jixu;
        @BindView(R.id.tv_salary)
        TextView tv_salary;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_auth)
        TextView tv_auth;
        @BindView(R.id.tv_experience)
        TextView tv_experience;
        @BindView(R.id.tv_hospital)
        TextView tv_hospital;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
