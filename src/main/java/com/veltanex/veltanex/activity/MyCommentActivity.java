/*
 * Shows my comments in two pager tabs. Each tab is a MyCommentFragment given the comment-list URL
 * it loads, and the TabLayout takes its labels from the adapter's titles.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.MyCommentFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My comments (messages tab): tab 帖子 lists the comments others wrote on my posts (forum/commentLists),
 * tab 闲置 those on my second-hand goods (goods/commentLists); a row opens the post or the goods.
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initCommonHead("我的评论");
        // Titles and fragments are matched by index, so 帖子 must stay first with the forum list and
        // 闲置 second with the goods list.
        List<String> titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("闲置");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyCommentFragment.newInstance(ApiConstant.forum_commentLists));
        fragments.add(MyCommentFragment.newInstance(ApiConstant.goods_commentLists));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        // A limit of 1 with two pages keeps both fragments alive, so switching tabs does not
        // reload either list.
        vp.setOffscreenPageLimit(1);
        // setupWithViewPager runs after the adapter is set, because it builds one tab per adapter
        // page.
        tabLayout.setupWithViewPager(vp);
    }
}
