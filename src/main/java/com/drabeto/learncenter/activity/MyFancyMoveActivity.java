/*
 * Shows the user's sign-ups as two swipeable tabs on the fragment_mycollect layout. onCreate sets
 * the toolbar text, binds the views and calls initView. initView pairs titles with fragments, puts
 * them in a FragPagerAdapter and links the TabLayout to the ViewPager.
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
import com.drabeto.learncenter.fragment.MyHdApplyFragment;
import com.drabeto.learncenter.fragment.MyTrainApplyFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class MyFancyMoveActivity extends BaseActivity {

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
        initToolbar("我的报名");
        // Binding comes before initView so that viewPager and tabs are set when it uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Parallel lists: index 0 pairs the first title with MyTrainApplyFragment, and index 1 pairs
     * the second with MyHdApplyFragment. Keep both lists the same length and order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<>();

    private void initView() {
        titles.add("培训");
        titles.add("活动");
        fragments.add(new MyTrainApplyFragment());
        fragments.add(new MyHdApplyFragment());
        mAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
    }
}
