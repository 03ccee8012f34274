/*
 * Lists users with avatar, sex icon, nickname, follow and fan counts, and one action button whose
 * meaning depends on the bean's friend flag. Tapping the avatar opens that user's profile. Tapping
 * the action opens a private chat, sends a follow request, or opens login. A successful follow
 * flips the bean's flag and the row's icon and label in place, so the next bind also shows the
 * chat state.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.veltanex.veltanex.bean.MyFocus;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User rows (hot users, followed users) with a follow-or-chat action. The list is kept by reference.
 */
public class HotUserAdapter extends RecyclerView.Adapter<HotUserAdapter.ViewHolder>{
    /**
     * Any MyFocus subtype works, since rows only read and set members declared on MyFocus.
     */
    private List<? extends MyFocus> list;
    public HotUserAdapter(List<? extends MyFocus> list){
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_hotuser,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final MyFocus dataBean=list.get(i);
        final Context context=viewHolder.itemView.getContext();
        // The avatar is loaded on each bind with the shared Glide options.
        Glide.with(context).load(dataBean.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(viewHolder.iv_icon);
        // getSex must be non-null. "1" and "2" pick the icon; any other value clears the icon.
        if(dataBean.getSex().equals("1")){
            viewHolder.iv_sex.setImageResource(R.mipmap.sex_man);
        }else if(dataBean.getSex().equals("2")){
            viewHolder.iv_sex.setImageResource(R.mipmap.sex_woman);
        }else {
            viewHolder.iv_sex.setImageDrawable(null);
        }
        viewHolder.tv_nickname.setText(dataBean.getNick_name());
        if(dataBean.getIsFriend()==1){//如果已经关注过了，就变成聊天的图标
            viewHolder.iv_chat_focus.setImageResource(R.mipmap.icon_chat);
            viewHolder.tv_chat_focus.setText("聊天");
        }else {
            viewHolder.iv_chat_focus.setImageResource(R.mipmap.icon_red_plus);
            viewHolder.tv_chat_focus.setText("关注");
        }
        // The counts are shown after a fixed label, as the bean returns them.
        viewHolder.tv_focusOther.setText("关注："+dataBean.getFollow());
        viewHolder.tv_fun.setText("粉丝："+dataBean.getFun());
        // The listeners capture this bind's dataBean and holder views, and each rebind replaces
        // them.
        viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,PersonCenterActivity.class);
                intent.putExtra("myId",dataBean.getId());
                context.startActivity(intent);
            }
        });

        viewHolder.ll_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follow and chat run only when SPUtils holds a user id other than the empty
                // string. The friend flag is read at tap time, so after a successful follow a
                // second tap on this row goes straight to chat.
                if(!SPUtils.getUserID().equals("")){
                    if(dataBean.getIsFriend()==1){
                        //如果是自己的朋友，就进入该聊天界面
                        RongIM.getInstance().startPrivateChat(context,dataBean.getId(),dataBean.getNick_name());
                    }else {
                        //如果不是自己的朋友，就关注。
                        doFollow(dataBean,viewHolder.tv_chat_focus,viewHolder.iv_chat_focus);
                    }
                }else {
                    //如果没有登录，就跳转登录界面
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

    }

    /**
     * 执行关注操作
     */
    private void doFollow(final MyFocus dataBean, final TextView tv_chat_focus, final ImageView iv_chat_focus) {
        // Posts the token, own user id and target id. The request is tagged with this adapter so
        // OkGo can cancel it by tag.
        OkGo.<String>post(ApiConstant.friend_doFollow)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("tUserId", dataBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as JSON holding an int status and a string msg.
                        String s = response.body();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only status 200 changes state: the bean flag is set first so a
                            // rebind keeps the chat look, then the passed views switch to the chat
                            // icon and label. For example, status 200 shows the msg toast and the
                            // chat button; any other status still shows msg but leaves the follow
                            // button.
                            if (object.getInt("status") == 200) {
                                dataBean.setIsFriend(1);
                                iv_chat_focus.setImageResource(R.mipmap.icon_chat);
                                tv_chat_focus.setText("聊天");
                            }
                            RxToast.success(object.getString("msg"));
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks status, ends here with no
                            // toast. If only msg is missing, the state change above has already
                            // happened.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors get only OkGo's default handling, so the row keeps its
                        // follow button.
                        super.onError(response);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list, so its current size sets the row count.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_focusOther)
        TextView tv_focusOther;
        @BindView(R.id.tv_fun)
        TextView tv_fun;
        @BindView(R.id.ll_focus)
        LinearLayout ll_focus;
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.iv_chat_focus)
        ImageView iv_chat_focus;
        @BindView(R.id.tv_chat_focus)
        TextView tv_chat_focus;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
