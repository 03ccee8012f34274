/*
 * Sets up a two-tab pager whose tabs are both TrainActFragment instances, differing only in the
 * list URL each is given. Titles and fragments are added in the same order, so title i labels
 * fragment i.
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
import com.veltanex.veltanex.fragment.TrainActFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Training: tab 培训活动 lists trainings and activities (train/lists, opening ActDetailsActivity),
 * tab 培训视频 the training videos (train/videoLists, opening TrainVideoDetailsActivity).
 */
public class TrainActActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_act);
        ButterKnife.bind(this);
        initCommonHead("培训活动");
        List<String> titles = new ArrayList<>();
        titles.add("培训活动");
        titles.add("培训视频");
        List<BaseFragment> fragments = new ArrayList<>();
        // The endpoint passed here is what decides which list this fragment shows.
        fragments.add(TrainActFragment.newInstance(ApiConstant.train_lists));
        fragments.add(TrainActFragment.newInstance(ApiConstant.train_videoLists));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the other tab's fragment alive, so switching
        // back does not rebuild it.
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);
    }
}
