package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.NewsItemFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * News and materials: one NewsItemFragment tab per list (病例 topLine, 资讯 info articles, 科普视频
 * videos, 资料 data with its category picker). The 病例 tab registers for topic-tag picks here.
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private OnItemClickListener onItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initCommonHead("资讯");
        initTabLayout();
    }

    private void initTabLayout() {
        // Titles and list URLs are paired by index.
        List<String> titles = new ArrayList<>();
        titles.add("病例");
        titles.add("资讯");
        titles.add("科普视频");
        titles.add("资料");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(NewsItemFragment.newInstance(ApiConstant.topLine_lists));
        fragments.add(NewsItemFragment.newInstance(ApiConstant.material_infoLists));
        fragments.add(NewsItemFragment.newInstance(ApiConstant.material_videoLists));
        fragments.add(NewsItemFragment.newInstance(ApiConstant.material_dataLists));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(titles);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(vp);
    }

    /** Set by the 病例 tab; a picked topic tag reloads that list filtered by the tag. */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** A topic tag was picked. */
    public interface OnItemClickListener {
        void onItemClick(String tagId);
    }
}
