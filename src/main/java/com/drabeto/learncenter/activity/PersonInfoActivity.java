/*
 * Profile screen for the user whose id arrives in the intent under USER_KEY. onCreate builds three
 * tabbed fragments, each created with that id, then getDatas loads the header: follow counts,
 * avatar, nickname and follow state. getDatas stores mfollow and userName, which the click handler
 * later reads. The follow button calls cancelFollow or doFollow depending on mfollow, and each of
 * those updates mfollow only when the server reports success. The message button opens a private
 * chat with this user.
 */
package com.drabeto.learncenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.FragPagerAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.PersonCenterDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.fragment.FancyPicFragment;
import com.drabeto.learncenter.fragment.ToothTZFragment;
import com.drabeto.learncenter.fragment.XianZhiFragment;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity {
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.my_follow)
    TextView myFollow;
    @Bind(R.id.iamge_user)
    SimpleDraweeView iamgeUser;
    @Bind(R.id.follow_me)
    TextView followMe;
    @Bind(R.id.praise_bt)
    TextView praiseBt;
    @Bind(R.id.msg)
    ImageView msg;
    FragPagerAdapter mAdapter;
    /**
     * Callers must put the user id in the intent under this key, because onCreate calls equals on
     * the value and a missing extra would throw.
     */
    public static String USER_KEY = "userId";
    String userId;
    /**
     * Stays empty until the profile loads, so a chat opened earlier is started with an empty name.
     */
    String userName = "";
    /**
     * Starts false, so a tap on the follow button before the profile loads sends a follow request.
     */
    boolean mfollow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info, Color.parseColor("#fda712"));
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra(USER_KEY);
        // When the profile is the signed-in user's own, the follow and message buttons are hidden.
        if (userId.equals(SPUtils.getUserID())) {
            praiseBt.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }
        // Titles are added in the same order as the fragments below: posts, idle items, then
        // video.
        titles.add("帖子");
        titles.add("闲置");
        titles.add("视频");
        fragments.add(ToothTZFragment.newInstance(userId));
        fragments.add(XianZhiFragment.newInstance(userId));
        fragments.add(FancyPicFragment.newInstance(userId));
        mAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabs.setupWithViewPager(viewPager);
        getDatas();
    }

    private void getDatas() {
        Map map = new HashMap();
        // Concatenating with "" turns a null value into the text "null" rather than leaving the
        // key out.
        map.put("userId",  "" + userId);
        map.put("myId", "" + MyApplication.userId);
        map.put("token", "" + MyApplication.token);
        HttpMehtod.getInstance().baseDetail(map, new IdeaObserver<BaseDataBean<PersonCenterDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<PersonCenterDataBean> listBaseDataBean) {
                // Without data the header keeps its layout text and mfollow stays false.
                if (listBaseDataBean.getData() == null) {
                    return;
                }
                myFollow.setText(listBaseDataBean.getData().getFollow_num());
                followMe.setText(listBaseDataBean.getData().getFuns_num());
                iamgeUser.setImageURI(listBaseDataBean.getData().getImgsrc());
                userName = listBaseDataBean.getData().getNick_name();
                name.setText(listBaseDataBean.getData().getNick_name());
                // Only 0 counts as not followed; any other value, for example 1, sets mfollow to
                // true.
                if (listBaseDataBean.getData().getIs_follow() == 0) {
                    mfollow = false;
                    praiseBt.setText("+关注");
                } else {
                    mfollow = true;
                    praiseBt.setText("-已关注");
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Sends only the target id. On failure, mfollow and the button text are left unchanged, so the
     * next tap tries to follow again.
     */
    private void doFollow() {
        Map map = new HashMap();
        map.put("tUserId", userId);
        HttpMehtod.getInstance().doFollow(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mfollow = true;
                praiseBt.setText("已关注");
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * The mirror of doFollow. mfollow drops to false only after the server confirms, so the button
     * keeps its current meaning until then.
     */
    private void cancelFollow() {
        Map map = new HashMap();
        map.put("tUserId", userId);
        HttpMehtod.getInstance().cancelFollow(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mfollow = false;
                praiseBt.setText("关注");
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Reached through the debounced listeners attached for these three ids. Because mfollow
     * changes only in the success callbacks, a second tap before the reply arrives sends the same
     * request again.
     */
    @OnClick({R.id.back, R.id.praise_bt, R.id.msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.praise_bt:
                if (mfollow) {
                    cancelFollow();
                } else {
                    doFollow();
                }
                break;
            case R.id.msg:
                // Uses the intent's userId as the chat target and the nickname from getDatas as
                // the name.
                RongIM.getInstance().startPrivateChat(this, userId, userName);
                break;
        }
    }
}
