package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.GuideActivity;
import com.drabeto.learncenter.fragment.MyselfFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.MainFragmentAdapter;
import com.veltanex.veltanex.fragment.FirstFragment;
import com.veltanex.veltanex.fragment.ToolFragment;
import com.veltanex.veltanex.fragment.ToothFragment;
import com.veltanex.veltanex.utils.RxBus;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the tabs 首页 / 牙医圈 / 易沟通 / 我的 in a pager. On the first run the guide is
 * shown instead, and the guide opens this screen again when it ends.
 */
public class MainActivity extends BaseActivity {

    /** Extra for an intent that brings this screen back: the tab to show. */
    public static final String TAB_KEY = "tab";

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPUtils.isFirst()) {
            SPUtils.first(false);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(TAB_KEY)) {
            setTab(intent.getIntExtra(TAB_KEY, 0));
        }
    }

    private void initTabs() {
        // The order is MainFragmentAdapter's names and icons: 首页, 牙医圈, 易沟通, 我的.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FirstFragment());
        fragments.add(new ToothFragment());
        fragments.add(ToolFragment.newInstance("易沟通"));
        fragments.add(new MyselfFragment());
        MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments, this);
        vp.setAdapter(adapter);
        // All four tabs stay alive, so switching never rebuilds one.
        vp.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs, so the custom views are set after it.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getView(i));
            }
        }
        TabLayout.Tab first = tabLayout.getTabAt(0);
        if (first != null && first.getCustomView() != null) {
            first.getCustomView().setSelected(true);
        }
    }

    /**
     * Shows tab position (0 to 3). FirstFragment calls setTab(1) from its job entries, so tab 1 is
     * shown with its 招聘 page: ToothFragment turns to it on RxBus code 115 (it subscribes when the
     * tab is first shown, which the switch above has already done).
     */
    public void setTab(int position) {
        vp.setCurrentItem(position, false);
        if (position == 1) {
            RxBus.getDefault().post(115, position);
        }
    }
}
