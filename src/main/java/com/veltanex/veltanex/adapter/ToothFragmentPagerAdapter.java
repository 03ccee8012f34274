/*
 * Supplies a fixed list of fragments to a ViewPager, with titles and badge counts in parallel
 * lists indexed by page position. getItem, getCount and getPageTitle read those lists directly.
 * getView builds a new standalone tab view on every call, for a host to put into its tab strip.
 * All three lists are the caller's references, kept as given.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Pager for the 牙医圈 tabs. Titles and badge counts come from the caller, one per fragment;
 * getView builds a tab whose title turns red when selected and whose badge shows the count
 * (hidden at 0, "99+" above 99).
 */
public class ToothFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<BaseFragment> mFragments;
    /**
     * Needs an entry for every fragment index, because getPageTitle and getView index it without a
     * bounds check.
     */
    private final List<String> mTitles;
    /**
     * May be null or shorter than the fragment list; getView treats a missing or null entry as 0.
     */
    private final List<Integer> mCounts;

    public ToothFragmentPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragments,
                                     List<String> titles, List<Integer> counts) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        mTitles = titles;
        mCounts = counts;
    }

    public View getView(int position) {
        // Inflated with no parent, so the view is attached nowhere; the caller adds it to a tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tooth_fragment_pager, null);
        TextView nameV = view.findViewById(R.id.name);
        TextView tv_dot = view.findViewById(R.id.tv_dot);
        nameV.setText(mTitles.get(position));
        // ColorStateList uses the first state set that matches. A selected tab gets red3; the
        // empty set after it matches every other state and gives the opaque 0xFF333333.
        nameV.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{mContext.getResources().getColor(R.color.red3), 0xFF333333}));
        // Examples: a null counts list, position 4 of a 3-entry list, or a null entry all give 0
        // and hide the badge. An entry of 7 shows "7".
        int count = mCounts != null && position < mCounts.size() && mCounts.get(position) != null ? mCounts.get(position) : 0;
        if (count > 0) {
            tv_dot.setVisibility(View.VISIBLE);
            // 99 shows "99", while 100 and above show "99+". Negative counts take the else branch
            // and hide the badge.
            tv_dot.setText(count < 100 ? String.valueOf(count) : "99+");
        } else {
            tv_dot.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
