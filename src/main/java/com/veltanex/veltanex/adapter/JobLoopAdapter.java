/*
 * Shows recruitment entries as job rows: position, salary, company name, visit count, and up to
 * three welfare tags. Each tag is a styled TextView that is built on the fly and placed in a
 * FlexboxLayout. Every bind rebuilds the tags and resets the row's click listener, because
 * recycled holders still carry the last row's state. Tapping a row starts JobDetails2Activity with
 * the entry's id under the "recruitId" extra.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.bean.IndexData;
import com.drabeto.learncenter.utils.DimenUtil;
import com.jaltalia.lya.R;

import java.util.List;

public class JobLoopAdapter extends RecyclerView.Adapter<JobLoopAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<IndexData.RecruitArrBean> list;

    public JobLoopAdapter(List<IndexData.RecruitArrBean> list) {
        this.list = list;
    }

    @Override
    public JobLoopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_job_first, parent, false);
        return new JobLoopAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JobLoopAdapter.ViewHolder holder, int position) {
        IndexData.RecruitArrBean dataBean = list.get(position);
        final Context context = holder.itemView.getContext();
        holder.tv_position.setText(dataBean.getPosition());
        holder.tv_salary.setText(dataBean.getSalary_name());
        holder.tv_hospital.setText(dataBean.getCompany_name());
        // The visit count is shown after the label "阅读", for example a count of 25 reads "阅读25".
        holder.tv_visitNum.setText("阅读" + dataBean.getVisit_num());

        // getWelfare_arr must not be null. An empty list leaves the flexbox with no tags.
        List<String> welfare_arr = dataBean.getWelfare_arr();
        // The tag count is capped at three: five welfare strings add only the first three, while
        // two add both.
        if (welfare_arr.size() > 3) {
            // Clearing first is required because a recycled holder still has the previous row's
            // tags, and new tags would pile onto them.
            holder.flexbox.removeAllViews();
            for (int i = 0; i < 3; i++) {
                holder.flexbox.addView(createNewFlexItemTextView(context, welfare_arr.get(i)));
            }
        } else {
            holder.flexbox.removeAllViews();
            for (int i = 0; i < welfare_arr.size(); i++) {
                holder.flexbox.addView(createNewFlexItemTextView(context, welfare_arr.get(i)));
            }
        }
        // The listener is replaced on every bind so it captures this position's bean rather than
        // the one from an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobDetails2Activity.class);
                intent.putExtra("recruitId", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds one tag: centered 12sp text with the red3 color on a rounded background. Its padding
     * is 8dp start and end and 4dp top and bottom, each passed through DimenUtil.dip2px.
     */
    private TextView createNewFlexItemTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.red3));
        textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        int pxFive = DimenUtil.dip2px(4);
        int pxEight = DimenUtil.dip2px(8);
        // Relative padding means the 8dp start and end sides follow the layout direction.
        ViewCompat.setPaddingRelative(textView, pxEight, pxFive, pxEight, pxFive);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

        int pxThree = DimenUtil.dip2px(6);
        int pxTen = DimenUtil.dip2px(16);
        // The margins are 6dp left and right, 16dp on top and none below, so the top margin also
        // separates wrapped rows of tags.
        layoutParams.setMargins(pxThree, pxTen, pxThree, 0);

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are package-private so the ViewBinding class can assign them. All five are filled
     * during construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        TextView tv_position;
        @BindView(R.id.tv_salary)
        TextView tv_salary;
        @BindView(R.id.tv_hospital)
        TextView tv_hospital;
        @BindView(R.id.tv_visitNum)
        TextView tv_visitNum;
        @BindView(R.id.flexbox)
        FlexboxLayout flexbox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
