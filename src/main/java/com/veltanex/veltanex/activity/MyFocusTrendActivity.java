package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.MyFocusTrendFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow activity (messages tab 动态): tab 推荐 pages the hot forum users (friend/hotForumUsers),
 * tab 关注 the users I follow (friend/follow); a row opens the user's profile. The int extra
 * "curpage" picks the tab shown first (MessageFragment sends 1).
 */
public class MyFocusTrendActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus_trend);
        ButterKnife.bind(this);
        initCommonHead("动态");
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("关注");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyFocusTrendFragment.newInstance(ApiConstant.friend_hotForumUsers));
        fragments.add(MyFocusTrendFragment.newInstance(ApiConstant.friend_follow));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);
        int curpage = getIntent().getIntExtra("curpage", 0);
        if (curpage >= 0 && curpage < fragments.size()) {
            vp.setCurrentItem(curpage);
        }
    }
}
