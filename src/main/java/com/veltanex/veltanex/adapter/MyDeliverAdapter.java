/*
 * Shows MyDeliver entries in the shared job-row layout list_item_job, reading every shown value
 * from each entry's nested RecruitBean. onCreateViewHolder attaches one click listener per row,
 * and it passes the clicked row View, not a position, to the registered listener. onBindViewHolder
 * fills the views and hides the auth label on every row. Because the callback gets only the view,
 * the host has to work out which entry it is, e.g. through the RecyclerView holding it.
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
import com.veltanex.veltanex.bean.MyDeliver;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The jobs the user applied to, in the job-row layout: logo, position, salary, city, experience
 * and company of the posting. A tap hands the row view to the listener.
 */
public class MyDeliverAdapter extends RecyclerView.Adapter<MyDeliverAdapter.ViewHolder> {

    /**
     * Receives the clicked row view itself, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private List<MyDeliver> list;
    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public MyDeliverAdapter(List<MyDeliver> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_job, parent, false);
        // Set once per created row, so it survives rebinding. It reads onItemClickListener at
        // click time, so the listener can be registered after the rows exist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyDeliver.RecruitBean job = list.get(position).getRecruit();
        // A null recruit is replaced by a fresh RecruitBean so the getters below can run. The row
        // then shows whatever a new bean returns, instead of failing.
        if (job == null) {
            job = new MyDeliver.RecruitBean();
        }
        // The company logo loads into the circular icon view. Each bind replaces the recycled
        // view's earlier load.
        Glide.with(holder.itemView.getContext()).load(job.getCompany_logo())
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_icon);
        holder.tv_zhiwei.setText(job.getPosition());
        holder.tv_salary.setText(job.getSalary_name());
        holder.tv_city.setText(job.getLocation_name());
        holder.tv_experience.setText(job.getWorkyear_name());
        holder.tv_hospital.setText(job.getCompany_name());
        // INVISIBLE rather than GONE keeps the label's space in the shared layout, so the other
        // views stay where the job list places them. It is set on every bind, so no row of this
        // list shows the label.
        holder.tv_auth.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The field names follow the ids of the shared job-row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.tv_zhiwei)
        TextView tv_zhiwei;
        @BindView(R.id.tv_salary)
        TextView tv_salary;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_experience)
        TextView tv_experience;
        @BindView(R.id.tv_hospital)
        TextView tv_hospital;
        @BindView(R.id.tv_auth)
        TextView tv_auth;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
