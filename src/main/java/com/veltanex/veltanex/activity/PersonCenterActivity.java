/*
 * Shows one user's profile and lets the viewer follow or chat. onCreate reads the shown user's id,
 * hides the follow button on one's own profile, builds the two list tabs and fetches the head. The
 * reply is parsed into userInfo, and updateUI fills the head and sets the followed flag, which
 * decides what a tap on the button does. A successful follow flips the flag at once and reloads
 * the head so the counts catch up.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.bean.BaseUserInfo;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.PersonCenterFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's profile, opened with the user's id as "myId": head (user/baseDetail), follow or, once
 * followed, chat, and the tabs 帖子 (forum/lists) and 闲置 (user/goods) of that user.
 */
public class PersonCenterActivity extends BaseActivity {

    @BindView(R.id.image_user)
    ImageView image_user;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_focusOther)
    TextView tv_focusOther;
    @BindView(R.id.tv_fun)
    TextView tv_fun;
    @BindView(R.id.ll_focus)
    LinearLayout ll_focus;
    @BindView(R.id.iv_chat_focus)
    ImageView iv_chat_focus;
    @BindView(R.id.tv_chat_focus)
    TextView tv_chat_focus;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /** The user shown. */
    private String myId;
    /** Null until the head has loaded. */
    private BaseUserInfo userInfo;
    /**
     * Starts false, so a tap before the head has loaded sends a follow request rather than opening
     * a chat.
     */
    private boolean followed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        ButterKnife.bind(this);
        initCommonHead("个人主页");
        myId = getIntent().getStringExtra("myId");
        // No follow or chat with oneself.
        ll_focus.setVisibility(myId != null && myId.equals(SPUtils.getUserID()) ? View.GONE : View.VISIBLE);
        initTabLayout();
        getUserInfo();
    }

    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("闲置");
        List<BaseFragment> fragments = new ArrayList<>();
        // Both tabs get the shown user's id, so each lists that user's posts or goods, not the
        // viewer's.
        fragments.add(PersonCenterFragment.newInstance(ApiConstant.forum_lists, myId));
        fragments.add(PersonCenterFragment.newInstance(ApiConstant.user_goods, myId));
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);
    }

    @OnClick(R.id.ll_focus)
    public void onViewClicked(View view) {
        // An empty stored user id means no session, so the login screen opens and nothing else
        // happens. After signing in, the tap must be repeated.
        if (SPUtils.getUserID().equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (followed) {
            // The chat title falls back to an empty string while the head has not loaded.
            RongIM.getInstance().startPrivateChat(this, myId, userInfo == null ? "" : userInfo.getNick_name());
        } else {
            doFollow();
        }
    }

    private void getUserInfo() {
        // userId is the user shown, myId the viewer (for is_follow).
        OkGo.<String>post(ApiConstant.user_baseDetail)
                .tag(this)
                .params("userId", myId)
                .params("myId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            // The status field is not checked here. A reply without "data" throws,
                            // is caught below, and leaves userInfo and the head as they were.
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            // Parsed with the inherited gson into BaseUserInfo, replacing any
                            // earlier copy.
                            userInfo = gson.fromJson(data.toString(), BaseUserInfo.class);
                            updateUI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    private void updateUI() {
        Glide.with(this).load(userInfo.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(image_user);
        tv_nickname.setText(userInfo.getNick_name());
        tv_position.setText(userInfo.getPosition_name());
        tv_focusOther.setText("关注：" + userInfo.getFollow_num());
        tv_fun.setText("粉丝：" + userInfo.getFuns_num());
        // Any non-zero is_follow, e.g. 1, counts as followed; 0 shows the follow button.
        setFollowed(userInfo.getIs_follow() != 0);
    }

    /**
     * Keeps the flag, the button's icon and its label in step; change followed only through here.
     */
    private void setFollowed(boolean followed) {
        this.followed = followed;
        if (followed) {
            iv_chat_focus.setImageResource(R.mipmap.icon_chat);
            tv_chat_focus.setText("聊天");
        } else {
            iv_chat_focus.setImageResource(R.mipmap.icon_red_plus);
            tv_chat_focus.setText("关注");
        }
    }

    private void doFollow() {
        // This request shows no loading dialog, and a network failure leaves the button as it was.
        OkGo.<String>post(ApiConstant.friend_doFollow)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("tUserId", myId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The button turns to chat before the reload. The reload's updateUI
                            // then sets it again from the server's is_follow.
                            if (object.getInt("status") == 200) {
                                setFollowed(true);
                                // The followed user has one fan more.
                                getUserInfo();
                                // getString throws if "msg" is missing. The exception is caught,
                                // but the follow state and the reload have already been applied.
                                RxToast.success(object.getString("msg"));
                            } else {
                                RxToast.error(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
