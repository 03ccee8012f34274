package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.fragment.MyReceivedPraiseFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Likes I received (messages tab 赞), one MyReceivedPraiseFragment per kind of thing liked: 帖子
 * ("5"), 闲置 ("2"), 培训 ("3") — the collect/lists types the fragment opens.
 */
public class MyReceivedPraiseActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_received_praise);
        ButterKnife.bind(this);
        initCommonHead("收到的赞");
        // Titles and fragment types are paired by index; reordering one list without the other
        // would label a tab with the wrong kind.
        List<String> titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("闲置");
        titles.add("培训");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyReceivedPraiseFragment.newInstance("5"));
        fragments.add(MyReceivedPraiseFragment.newInstance("2"));
        fragments.add(MyReceivedPraiseFragment.newInstance("3"));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        // A limit of 2 with three pages keeps every tab alive, so none is rebuilt when switching.
        vp.setOffscreenPageLimit(2);
        // Tabs are built from the adapter, so this call must follow setAdapter.
        tabLayout.setupWithViewPager(vp);
    }
}
