/*
 * Feeds a ViewPager from a fixed list of fragments, with page titles taken from a parallel list.
 */
package com.drabeto.learncenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages from a fragment list; page i is titled titles.get(i) (for TabLayout.setupWithViewPager).
 */
public class FragPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Must have at least as many entries as fragments, because getPageTitle indexes it by page
     * position.
     */
    private final List<String> titles;

    public FragPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only. Both lists are kept by reference, so later
        // changes to them show through.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
