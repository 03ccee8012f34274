/*
 * Shows a four-page pager under a tab strip, plus a button that opens a popup for publishing
 * content. When BaseFragment calls startLoad, initViews builds the child fragments, the adapter
 * and custom tab views. It also subscribes to RxBus events 111 and 115, which move the pager, and
 * adds a tab listener that records analytics events. That listener sends a user with an empty
 * stored user id to LoginActivity on positions 2 and 3. The subscriptions and the listener are
 * replaced on each build, and the subscriptions are released in onDestroy. The popup dims the
 * window while it is open and restores it when dismissed.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.ReleasePeiXunActivity;
import com.drabeto.learncenter.activity.ReleaseWenDaActivity;
import com.drabeto.learncenter.activity.ReleaseXianZhiActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.PublishJob2Activity;
import com.veltanex.veltanex.adapter.ToothFragmentPagerAdapter;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.utils.RxBus;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 主界面第一个Tab，（帖子，招聘，好友，消息）
 */

public class ToothFragment extends BaseFragment {


    /**
     * Assigned by ToothFragment_ViewBinding from the root view; vp is set the same way and set to
     * null again by its unbind.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Titles and counts are parallel to the fragment list: index i of each belongs to pager page
     * i.
     */
    private List<String> aTitleList;
    private MessageFragment messageFragment;
    private FriendFragment friendFragment;
    private JobSearchRecruitFragment forumFragment;
    private JobFragment jobFragment;
    /**
     * Every count starts at 0 and nothing in this class changes them afterwards.
     */
    private List<Integer> mCountList;
    private View view;
    /**
     * Kept so unsubscribeBus can release it; null whenever no subscription is active.
     */
    private Subscription mMessageTabSubscription;
    private Subscription mJobTabSubscription;
    /**
     * Kept so a rebuild can remove the previous listener first; otherwise every startLoad would
     * add one more listener and each tab tap would log once per build.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is only used by the log line in stopLoad.
        TAG = this.getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        // The content view is fetched once and reused if initData runs again.
        if (view == null) {
            view = getContentView();
        }
    }

    /**
     * Builds the four tabs. It runs from startLoad, so each call creates a new adapter and
     * replaces the two RxBus subscriptions.
     */
    private void initViews() {
        //设置ViewPager标题
        aTitleList = new ArrayList<>();
        aTitleList.add("帖子");
        aTitleList.add("招聘");
        aTitleList.add("好友");
        aTitleList.add("消息");

        //设置消息数字
        mCountList = new ArrayList<>();
        mCountList.add(0);
        mCountList.add(0);
        mCountList.add(0);
        mCountList.add(0);

        forumFragment = JobSearchRecruitFragment.newInstance("帖子");
        jobFragment = JobFragment.newInstance("招聘");
        friendFragment = FriendFragment.newInstance("好友");
        messageFragment = MessageFragment.newInstance("消息");

        // The order here must match aTitleList and mCountList, because the adapter pairs them by
        // index. The listener's positions 0 to 3 and the bus handlers' targets 3 and 1 also depend
        // on this order.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(forumFragment);
        fragmentList.add(jobFragment);
        fragmentList.add(friendFragment);
        fragmentList.add(messageFragment);
        ToothFragmentPagerAdapter adapter = new ToothFragmentPagerAdapter(getActivity(),getChildFragmentManager(), fragmentList, aTitleList, mCountList);
        vp.setAdapter(adapter);
        //设置缓存的页面数量
        vp.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(vp);
        // setupWithViewPager makes one tab per adapter page, so n is 4 here. Each tab gets the
        // adapter's custom view, and only tab 0 is marked selected to match the page shown first.
        for (int i = 0, n = tabLayout.getTabCount(); i < n; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View custom = adapter.getView(i);
                if (i == 0) {
                    custom.setSelected(true);
                }
                tab.setCustomView(custom);
            }
        }

        //设置TabLayout指示器长度
        VeltanexUtil.setTabWidth(tabLayout, 60);
        //监听消息Tab
        unsubscribeBus();
        // An event on key 111 with any non-zero value jumps to page 3, and a value of 0 is
        // ignored. The vp check covers events that arrive after the binding has cleared the field,
        // since the subscription lasts until onDestroy.
        mMessageTabSubscription = RxBus.getDefault().toObservable(111, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                if (vp != null) {
                    if (type != 0) {
                        vp.setCurrentItem(3);
                    }
                }
            }
        });
        // 监听切换到招聘Tab
        mJobTabSubscription = RxBus.getDefault().toObservable(115, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (vp != null) {
                    vp.setCurrentItem(1);
                }
            }
        });

        //自定义TabLayout的Tab点击事件,引用的友盟统计
        if (mTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        }
        mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // On positions 2 and 3, an empty user id starts LoginActivity with isForceLogin
                // set to "1". The analytics event and the page switch below still run in that
                // case.
                switch (tab.getPosition()) {
                    case 0:
                        MobclickAgent.onEvent(getActivity(), "postList", "帖子列表");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "recruitmentList", "招聘列表");
                        break;
                    case 2:
                        if (SPUtils.getUserID().equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("isForceLogin", "1");
                            startActivity(intent);
                        }
                        MobclickAgent.onEvent(getActivity(), "friendList", "好友列表");
                        break;
                    case 3:
                        if (SPUtils.getUserID().equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("isForceLogin", "1");
                            startActivity(intent);
                        }
                        MobclickAgent.onEvent(getActivity(), "messageList", "消息列表");
                        break;
                }
                // The pager follows the tapped tab on every position, including those that also
                // opened the login screen.
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(mTabSelectedListener);
    }

    private void unsubscribeBus() {
        if (mMessageTabSubscription != null) {
            mMessageTabSubscription.unsubscribe();
            mMessageTabSubscription = null;
        }
        if (mJobTabSubscription != null) {
            mJobTabSubscription.unsubscribe();
            mJobTabSubscription = null;
        }
    }

    /**
     * The generated binding wraps this handler in a debouncing listener. With an empty user id it
     * opens LoginActivity without the isForceLogin extra; otherwise it shows the publish popup.
     */
    @OnClick(R.id.tv_fabu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fabu:
                if (!SPUtils.getUserID().equals("")) {
                    showFabuDialog(view);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

     /**
     * 发布
     */

    private void showFabuDialog(View view) {
        // Inflated without a parent because the PopupWindow, not a view group, hosts it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_publish, null);
        // The popup spans the full width and is only as tall as its content.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);

        // Tapping outside dismisses the popup. Every dismissal, whether by button or outside tap,
        // runs the listener below, which restores full window alpha.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, getActivity());
            }
        });
        // Each option dismisses the popup first, so the dim is cleared before the next activity
        // starts. The three edit screens below each receive "0" as their id extra.
        contentView.findViewById(R.id.tv_fbtz).setOnClickListener(new View.OnClickListener() { // 发布帖子
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), ReleaseWenDaActivity.class);
                intent.putExtra(ReleaseWenDaActivity.FORUM_KEY, true);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_xzwp).setOnClickListener(new View.OnClickListener() { // 新增物品
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), ReleaseXianZhiActivity.class);
                intent.putExtra("goodsId", "0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_zxns).setOnClickListener(new View.OnClickListener() { // 在线招聘
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), PublishJob2Activity.class);
                intent.putExtra("recruitId", "0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_pxhd).setOnClickListener(new View.OnClickListener() { // 培训活动
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), ReleasePeiXunActivity.class);
                intent.putExtra("trainId", "0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dims the window to 0.7 before showing; the popup is placed at the bottom centre of the
        // window that holds the clicked view.
        VeltanexUtil.changeWindowAlfa(0.7f, getActivity());
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The subscriptions are released here rather than in onDestroyView, so they outlive the
        // view, which is why the handlers check vp for null.
        unsubscribeBus();
        super.onDestroy();
    }

    @Override
    protected void startLoad() {
        // Every call rebuilds the whole tab setup through initViews.
        initViews();
    }

    @Override
    protected void stopLoad() {
        // Only writes a log line; no loading is stopped here.
        Log.i("result", "stop:" + TAG);
    }

    @Override
    protected int setContentView() {
        // This layout must contain tabLayout, vp and tv_fabu for the binding to find them.
        return R.layout.fragment_tooth;
    }
}
