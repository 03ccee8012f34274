/*
 * Lists EasyTalk entries as cards. Each card shows the name, star rating, period, subsidy, feature
 * text and number of people over a background tint chosen by position. It also holds a vertical
 * inner list of the item's options shown by TwoTextHoriAdapter. ButterKnife fills the ViewHolder's
 * views. The inner list's layout manager is set once per holder, while its adapter is replaced on
 * every bind.
 */
package com.veltanex.veltanex.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.EasyTalk;
import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class EasyTalkAdapter extends RecyclerView.Adapter<EasyTalkAdapter.ViewHolder> {

    private List<EasyTalk> list;
    /**
     * Holds only the adapter made by the most recent bind; each row's inner RecyclerView keeps its
     * own.
     */
    private TwoTextHoriAdapter twoTextHoriAdapter;
    private OnItemClickListener onItemClickListener;

    public EasyTalkAdapter(List<EasyTalk> list) {
        this.list = list;
        bgColor.add("#fbfced");
        bgColor.add("#eefcf0");
        bgColor.add("#ecf6fc");
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor adds the three colours.
     */
    private List<String> bgColor=new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_easy_talk, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        //设置recyclerView的展示形式 即listView的线形展示形式
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Set here, once per holder, because the layout manager does not change between items.
        holder.recyclerView.setLayoutManager(layoutManager);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        EasyTalk item = list.get(position);
        //数据显示与点击监听
        holder.rootView.setBackgroundColor(Color.parseColor(bgColor.get(position%3)));
        holder.ratingbar.setClickable(false);
        // getStar must be a whole-number string, or Integer.parseInt throws NumberFormatException.
        holder.ratingbar.setStar(Integer.parseInt(item.getStar()),true);
        holder.tv_title.setText(item.getName());
        holder.star_num.setText(item.getStar()+"星");
        holder.tv_time.setText(item.getPeriod()+"月");
        holder.tv_money.setText(item.getSubsidy()+"元");
        holder.tv_desc.setText(item.getFeature());
        holder.peo_num.setText(item.getPeople_num()+"人选择");

        // Touches on the inner list go to the row's own onTouchEvent, and its return value decides
        // whether the inner list treats the event as consumed.
        holder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });

        // A fresh adapter each bind makes a recycled holder show the current item's options rather
        // than the previous ones.
        twoTextHoriAdapter = new TwoTextHoriAdapter(item.getOptions());
        holder.recyclerView.setAdapter(twoTextHoriAdapter);
        twoTextHoriAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.custom_ratingbar)
        RatingBarView ratingbar;
        @BindView(R.id.peo_num)
        TextView peo_num;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.star_num)
        TextView star_num;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
