/*
 * Takes the typed text from either the search button or the keyboard's search action, stores it in
 * searchCon, hides the keyboard and rebuilds the pager with one SearchItemFragment per title. Each
 * search makes five new fragments and a new adapter, so earlier results are not reused. The
 * summary fragment at index 0 can switch the pager to the tab whose title it reports. The
 * TabLayout is linked to the pager again after every rebuild.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.fragment.SearchItemFragment;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search over everything (search/lists): tab 全部 sums up the four categories, the others page one
 * category each. Every search builds the tabs anew for the new text.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /** The text searched for; SearchItemFragment sends it as "search". */
    public String searchCon = "";

    /** Tab titles; tab i asks for search type i + 1 ("1" = all, "2".."5" = 病例, 培训, 帖子, 招聘). */
    private final String[] titles = {"全部", "病例", "培训", "帖子", "招聘"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key. Any other action returns false, so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String text = et_search.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and leaves the
        // current tabs as they are.
        if (text.equals("")) {
            RxToast.error("请输入搜索内容");
            return;
        }
        searchCon = text;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, hence the check before hiding the keyboard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        initTabs();
    }

    private void initTabs() {
        final List<SearchItemFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Type ids run from "1" to "5", one per title in order, so index 0 gets "1", the
            // summary.
            fragments.add(SearchItemFragment.newInstance(searchCon, String.valueOf(i + 1)));
        }
        // "查看更多" under a category of the summary opens that category's tab.
        fragments.get(0).setOnItemClickListener(new SearchItemFragment.OnItemClickListener() {
            @Override
            public void onItemClick(String type) {
                for (int i = 0; i < titles.length; i++) {
                    // The reported type is compared with the titles. For example, "培训" selects
                    // index 2, and a type equal to no title leaves the page unchanged.
                    if (titles[i].equals(type)) {
                        vp.setCurrentItem(i);
                    }
                }
            }
        });
        // A state adapter removes the previous search's fragments when it is replaced.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With five pages, a limit of 4 keeps every tab's fragment alive while the user switches
        // tabs, so none is recreated within one search.
        vp.setOffscreenPageLimit(titles.length - 1);
        // Tabs are built from getPageTitle, so their order follows titles.
        tabLayout.setupWithViewPager(vp);
    }
}
