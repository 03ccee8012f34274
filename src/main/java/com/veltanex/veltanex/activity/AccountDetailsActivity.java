/*
 * Shows account detail entries split across two swipeable tabs. initTabLayout creates two
 * AccountDetailsFragment instances with the arguments "1" and "2", in the same order as two tab
 * titles. It gives both lists to a pager adapter and links the TabLayout to the ViewPager, so the
 * tab headers come from the adapter's titles.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.fragment.AccountDetailsFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * This list is index-aligned with the fragment list: title 0 belongs to the "1" fragment and
     * title 1 to the "2" fragment.
     */
    private List<String> aTitleList;
    private AccountDetailsFragment rechargeFragment, spendingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        ButterKnife.bind(this);
        initCommonHead("账户明细");
        initTabLayout();
    }
    private void initTabLayout() {
        aTitleList = new ArrayList<>();
        aTitleList.add("累计充值");
        aTitleList.add("累计支出");
        // Each fragment receives its type string through newInstance; what "1" and "2" select is
        // decided inside the fragment.
        rechargeFragment = AccountDetailsFragment.newInstance("1");
        spendingFragment = AccountDetailsFragment.newInstance("2");
        List<BaseFragment> list = new ArrayList<>();
        list.add(rechargeFragment);
        list.add(spendingFragment);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(list);
        adapter.setTitleData(aTitleList);
        vp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well, so
        // switching tabs does not rebuild it.
        vp.setOffscreenPageLimit(1);
        // setupWithViewPager must run after setAdapter, because it builds the tabs from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);
        // Selecting tab index n moves the pager to page n, which keeps the two in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
