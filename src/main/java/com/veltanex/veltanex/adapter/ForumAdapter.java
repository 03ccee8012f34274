/*
 * Displays a list of forum posts, each row showing the poster, time, a best-post badge, the title,
 * up to three image thumbnails and the comment and like counts. onCreateViewHolder inflates the
 * row and gives its nested image list a three-column grid. onBindViewHolder fills the row from the
 * Forum at that position and attaches click handlers. Tapping the row opens ForumDetailsActivity
 * with the post id. Tapping the like area calls doTop, whose response updates the Forum object
 * and, if the row still shows that post, the visible count and icon.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.bean.Forum;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ViewHolder> {


    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so the adapter
     * must be notified after the caller changes it.
     */
    private List<Forum> list;

    public ForumAdapter(List<Forum> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_forum, parent, false);

        final ViewHolder holder = new ViewHolder(view);

        // The grid layout manager is set once per holder here rather than on each bind, because
        // holders are reused across positions and keep it.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));


        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Forum forum = list.get(position);

        final Context context = holder.itemView.getContext();


        //加载图片
        Glide.with(context).load(forum.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(holder.iv_icon);
        //设置昵称
        holder.tv_nickname.setText(forum.getNick_name());
        //加载时间
        holder.tv_time.setText(forum.getAdd_time());
        //是否精华
        if (forum.getIs_best().equals("1")) {
            holder.tv_best.setVisibility(View.VISIBLE);
        } else {
            holder.tv_best.setVisibility(View.GONE);
        }
        //加载帖子标题
        holder.tv_desc.setText(forum.getTitle());
        //加载图片个数
        if (forum.getImglist().size() == 0 || forum.getImglist().get(0).equals("")) {
            holder.tv_picnum.setVisibility(View.GONE);
        } else {
            // Reached when the image list has entries and the first is non-empty. The label shows
            // the full count, so five images give (共5张图片) even though the grid below shows at most
            // three.
            holder.tv_picnum.setVisibility(View.VISIBLE);
            holder.tv_picnum.setText("(共" + forum.getImglist().size() + "张图片)");
        }
        //设置评论次数
        holder.tv_msgnum.setText(forum.getComment_num());
        //设置点赞次数
        holder.tv_zannum.setText(forum.getTop_num());
        // Tagging the count view with its Forum lets doTop's async callback tell whether this
        // reused row still shows the same post when the response arrives.
        holder.tv_zannum.setTag(forum);

        //图片是否显示
        if (forum.getImglist().size() == 0 || forum.getImglist().get(0).equals("")) {
            holder.recyclerView.setVisibility(View.GONE);

        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new ImgListAdapter is made on each bind and attached before its list is filled.
            // The notifyDataSetChanged call below makes the grid pick up the entries added after
            // attaching.
            List<String> sList = new ArrayList<>();
            ImgListAdapter adapter = new ImgListAdapter(sList);
            holder.recyclerView.setAdapter(adapter);

            // Copies at most the first three image URLs, one grid row of three columns. Five
            // images give entries 0, 1 and 2; two images give both.
            if (forum.getImglist().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    sList.add(forum.getImglist().get(i));
                }
            } else {
                for (int i = 0; i < forum.getImglist().size(); i++) {
                    sList.add(forum.getImglist().get(i));
                }
            }
            adapter.notifyDataSetChanged();


        }


        //点击某个子项
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forum captured here is the one bound at this position, so the click opens
                // details for the post shown at bind time.
                Intent intent = new Intent(context, ForumDetailsActivity.class);
                intent.putExtra("forumId", forum.getId());
                context.startActivity(intent);
            }
        });


        //点赞
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored user id sends the user to LoginActivity instead of sending a
                // like request.
                if (!SPUtils.getUserID().equals("")) {
                    doTop(forum, holder.tv_zannum, holder.iv_zan);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        //recycleView 绑定点击子项
        holder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Forwards touches on the nested image grid to the row itself, so tapping a
                // thumbnail reaches the row's click listener instead of being taken by the grid.
                // The row's return value decides whether the event is consumed.
                return holder.itemView.onTouchEvent(motionEvent);
            }
        });

        // Picks the like icon from the post's is_top flag. A value of 1 shows icon_zan2 and any
        // other value shows icon_zan, the same icons doTop sets for a "top" response and for any
        // other response.
        if (forum.getIs_top() == 1) {
            holder.iv_zan.setImageResource(R.mipmap.icon_zan2);
        } else {
            holder.iv_zan.setImageResource(R.mipmap.icon_zan);
        }


    }


    /**
     * 点赞，取消赞
     */
    private void doTop(final Forum forum, final TextView tv_zannum, final ImageView iv_zan) {
        // Sends the like toggle for this post with the stored user id and token, and tags the
        // request with this adapter. The server's data.status decides the direction, so one call
        // serves both liking and unliking.
        OkGo.<String>post(ApiConstant.forum_top)
                .tag(this)
                .params("forumId", forum.getId())
                .params("type", "5")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Expects a body shaped like {"data":{"status":"top"}}. Status "top" adds
                        // one to the stored count and any other status subtracts one, so "12"
                        // becomes "13" after a like and "11" after an unlike. The new count is
                        // written back to the Forum so later binds show it.
                        String result = response.body();
                        int num;
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONObject object1 = object.getJSONObject("data");
                            String status = object1.getString("status");
                            num = Integer.parseInt(forum.getTop_num());
                            if (status.equals("top")) {
                                num++;
                                forum.setTop_num(num + "");
                                // Identity check against the tag set in onBindViewHolder. If the
                                // row has since been rebound to another post, only the Forum
                                // object changes and the visible views are left alone.
                                if (tv_zannum.getTag() == forum) {
                                    tv_zannum.setText(num + "");
                                    iv_zan.setImageResource(R.mipmap.icon_zan2);
                                }
                            } else {
                                num--;
                                forum.setTop_num(num + "");
                                if (tv_zannum.getTag() == forum) {
                                    tv_zannum.setText(num + "");
                                    iv_zan.setImageResource(R.mipmap.icon_zan);
                                }
                            }


                        } catch (JSONException e) {
                            // A malformed body leaves both the Forum and the row unchanged; the
                            // error is only printed.
                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go only to the default handling, and the count and icon
                        // stay as they were.
                        super.onError(response);

                    }
                });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills each annotated field from the row view by its
     * id, through ForumAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_best)
        TextView tv_best;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_picnum)
        TextView tv_picnum;
        @BindView(R.id.tv_msgnum)
        TextView tv_msgnum;
        @BindView(R.id.tv_zannum)
        TextView tv_zannum;
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.ll_zan)
        LinearLayout ll_zan;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
