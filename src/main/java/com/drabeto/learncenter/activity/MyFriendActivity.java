/*
 * Shows the people the user follows and the user's followers as two swipeable tabs. onCreate binds
 * the views, sets the toolbar and calls initView. initView writes the header title, pairs titles
 * with fragments, gives both lists to a FragPagerAdapter and links the TabLayout to the ViewPager.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.FragPagerAdapter;
import com.drabeto.learncenter.fragment.FollowMyFragment;
import com.drabeto.learncenter.fragment.MyFollowFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity {


    FragPagerAdapter mAdapter;
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend, getResources().getColor(R.color.toolbar_color));
        // Binding must come before initView, which writes to title and uses viewPager and tabs.
        ButterKnife.bind(this);
        initToolbar("我的关注");
        initView();
    }

    /**
     * Parallel lists: titles.get(0) labels MyFollowFragment and titles.get(1) labels
     * FollowMyFragment, so additions must keep the same order in both lists.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<>();

    private void initView() {
        // Sets the bound title view to the same text passed to initToolbar.
        title.setText("我的关注");
        titles.add("我关注的");
        titles.add("关注我的");
        fragments.add(new MyFollowFragment());
        fragments.add(new FollowMyFragment());
        mAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
    }
}
