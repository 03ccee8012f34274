/*
 * Shows a video list in which each row displays a cover image and a title. The delete text reports
 * the row's position and the video id through an optional callback. The adapter never removes the
 * row itself, so the host must change the list and notify.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.bean.EasyTalkVideo;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * The videos of an EasyTalk category: cover (or picture) and title. Its 删除 reports the row's
 * position and the video id; the host refuses system videos.
 */
public class EasyTalkVideoListAdapter extends RecyclerView.Adapter<EasyTalkVideoListAdapter.ViewHolder> {

    /**
     * index is the adapter position at click time, and videoId is the id of the EasyTalkVideo at
     * that position.
     */
    public interface DeleteCallBack {
        void deleteCallBack(int index, String videoId);
    }

    private List<EasyTalkVideo> list;
    private DeleteCallBack deleteCallBack;

    public EasyTalkVideoListAdapter(List<EasyTalkVideo> list) {
        this.list = list;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_easy_talk_video_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (deleteCallBack != null && position != RecyclerView.NO_POSITION) {
                    // The id is read from the current list when the click happens, not captured at
                    // bind time.
                    deleteCallBack.deleteCallBack(position, list.get(position).getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EasyTalkVideo video = list.get(position);
        // The cover is preferred. A null or empty cover falls back to imgsrc, so a cover of ""
        // loads imgsrc instead.
        String img = video.getCover();
        if (img == null || img.isEmpty()) {
            img = video.getImgsrc();
        }
        // Glide loads the image with the shared request options from VeltanexUtil.getGlideOptions.
        Glide.with(holder.itemView.getContext()).load(img)
                .apply(VeltanexUtil.getGlideOptions()).into(holder.iv_videoImg);
        holder.tv_title.setText(video.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_videoImg)
        ImageView iv_videoImg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
