/*
 * Binds NearBy people to item_near_by rows. Each bind loads the avatar and picks or hides the sex
 * icon from sex_flag. It then sets position and distance as returned, prefixes the follow and fan
 * counts with fixed labels, and installs a click listener. That listener starts
 * PersonCenterActivity with the person's user id under "myId".
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.veltanex.veltanex.bean.NearBy;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * People nearby: avatar, name, sex (sex_flag 1 man, 2 woman), position, distance and follow/fan
 * counts. A tap opens the person's page ("myId").
 */
public class NearByAdapter extends RecyclerView.Adapter<NearByAdapter.ViewHolder> {

    /**
     * The caller's list, read on every bind and count.
     */
    private List<NearBy> list;

    public NearByAdapter(List<NearBy> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_by, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click listener captures it. The listener is replaced on every bind, so
        // a recycled row opens the person it shows.
        final NearBy nearBy = list.get(position);
        final Context context = holder.itemView.getContext();
        // The avatar loads into a circular view. Each bind replaces the earlier load on the
        // recycled view.
        Glide.with(context).load(nearBy.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(holder.iv_icon);
        holder.tv_nickname.setText(nearBy.getNick_name());
        // Every branch sets the visibility because rows are recycled. A row hidden for an unknown
        // flag must become visible again when it is rebound to 1 or 2. Any other flag, e.g. 0,
        // hides the icon.
        if (nearBy.getSex_flag() == 1) {
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setImageResource(R.mipmap.sex_man);
        } else if (nearBy.getSex_flag() == 2) {
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setImageResource(R.mipmap.sex_woman);
        } else {
            holder.iv_sex.setVisibility(View.GONE);
        }
        holder.tv_position.setText(nearBy.getPosition_name());
        // The distance is shown as returned. No unit or formatting is added here.
        holder.tv_location.setText(nearBy.getDistance());
        // For example, follow_num 12 shows "关注：12". The fan count below gets the same treatment.
        holder.tv_focusOther.setText("关注：" + nearBy.getFollow_num());
        holder.tv_fun.setText("粉丝：" + nearBy.getFuns_num());
        // This listener replaces the previous bind's listener on the recycled row and captures
        // this bind's person and context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonCenterActivity.class);
                // The person's user_id travels under the key "myId".
                intent.putExtra("myId", nearBy.getUser_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size on each call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_position)
        TextView tv_position;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.tv_focusOther)
        TextView tv_focusOther;
        @BindView(R.id.tv_fun)
        TextView tv_fun;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the seven fields by id before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
