/*
 * Shows the user's likes in two tabs, each a MyPraiseFragment created with a different string
 * argument, inside a ViewPager linked to a TabLayout. onCreate binds the views and sets the
 * header, then initTabLayout builds the titles and fragments in matching order and hands both to
 * the adapter.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.fragment.MyPraiseFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的赞
 */

public class MyPraiseActivity extends BaseActivity {
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.vp)
  ViewPager vp;
  private List<String> aTitleList;
  private MyPraiseFragment postsFragment;
  private MyPraiseFragment idleFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_praise);
    ButterKnife.bind(this);
    initCommonHead("我的点赞");

    initTabLayout();
  }

  /**
   * 初始化TabLayout
   */
  private void initTabLayout() {
    // Titles and fragments are paired by index, so both lists must keep the same order and length:
    // index 0 is the posts tab, index 1 the idle tab.
    aTitleList = new ArrayList<>();
    aTitleList.add("帖子");
    aTitleList.add("闲置");

    // The string passed to newInstance is the only difference between the two fragments.
    postsFragment = MyPraiseFragment.newInstance("5");
    idleFragment = MyPraiseFragment.newInstance("2");

    List<BaseFragment> fragmentList = new ArrayList<>();
    fragmentList.add(postsFragment);
    fragmentList.add(idleFragment);

    FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
    adapter.setData(fragmentList);
    adapter.setTitleData(aTitleList);
    vp.setAdapter(adapter);
    // With only two pages, a limit of 1 keeps the unselected page alive, so switching tabs does
    // not recreate its fragment.
    vp.setOffscreenPageLimit(1);
    // setupWithViewPager creates the tabs from the adapter's titles; the listener added below also
    // moves the pager to the selected tab's index.
    tabLayout.setupWithViewPager(vp);
    vp.setCurrentItem(0);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
