/*
 * Shows the user's collections as four swipeable tabs. onCreate inflates the layout, sets the
 * toolbar text and binds the views, then calls initView. initView fills parallel lists of titles
 * and fragments, hands them to a FragPagerAdapter on the ViewPager, and links the TabLayout to it.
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
import com.drabeto.learncenter.fragment.ToothHdCollectFragment;
import com.drabeto.learncenter.fragment.ToothPxCollectFragment;
import com.drabeto.learncenter.fragment.ToothTzCollectFragment;
import com.drabeto.learncenter.fragment.ToothXzCollectFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {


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
        setContentView(R.layout.fragment_mycollect, getResources().getColor(R.color.toolbar_color));
        initToolbar("我的收藏");
        // Binding must happen before initView, which uses viewPager and tabs.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The two lists are parallel: titles.get(i) labels the tab for fragments.get(i), so entries
     * must be added to both in the same order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<>();

    /**
     * For example, index 0 pairs the first title with ToothTzCollectFragment and index 3 pairs the
     * last title with ToothXzCollectFragment.
     */
    private void initView() {
        titles.add("牙医圈");
        titles.add("培训");
        titles.add("活动");
        titles.add("闲置");
        fragments.add(new ToothTzCollectFragment());
        fragments.add(new ToothPxCollectFragment());
        fragments.add(new ToothHdCollectFragment());
        fragments.add(new ToothXzCollectFragment());
        mAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
    }
}
