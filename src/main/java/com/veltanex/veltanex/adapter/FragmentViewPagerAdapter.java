/*
 * Pages through a list of BaseFragment instances and titles each page from a parallel list of
 * strings. setData and setTitleData must both be called before the pager asks for a count, item or
 * title. The title list needs an entry at every fragment position.
 */
package com.veltanex.veltanex.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltanex.veltanex.fragment.base.BaseFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> aFragment;
    private List<String> aTitle;
    public void setData(List<BaseFragment> aFragment){
        this.aFragment=aFragment;
    }

    public void setTitleData(List<String> list){
        this.aTitle=list;
    }

    public FragmentViewPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);
    }

    @Override
    public BaseFragment getItem(int position) {
        return aFragment.get(position);
    }

    @Override
    public int getCount() {
        return aFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return aTitle.get(position);
    }


}
