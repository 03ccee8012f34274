/*
 * Shows a paged list of nearby people from the friend_nearby endpoint, with pull-to-refresh,
 * load-more paging and optional position and sex filters picked in an options dialog. Every
 * trigger (start, refresh, load more, the "all" bar, a picker choice) first sets page and the
 * shared params map, then calls getNearByDatas. That method posts the session values, page and
 * filters together. Rows land in nearBys, the list the adapter reads, and requestSeq lets only the
 * latest request change that list. getJobsData fills jobs from a second endpoint, and the position
 * picker reads its rows from that list.
 */
package com.veltanex.veltanex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.adapter.NearByAdapter;
import com.veltanex.veltanex.bean.City;
import com.veltanex.veltanex.bean.NearBy;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearByFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the city string that onCreate reads back.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;
    private String citys;
    private NearByItemFragment unlimitedItemFragment;
    private NearByItemFragment femaleItemFragment;
    private NearByItemFragment maleItemFragment;
    /**
     * Filter values ("position", "sex") sent with every list request. They stay across paging so
     * later pages use the same filters, and the "all" bar clears them.
     */
    private Map<String, String> params = new HashMap<>();

    public static NearByFragment newInstance(String citys) {
        NearByFragment fragment = new NearByFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, citys);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zero-based page sent to the server; 0 means the response replaces the list, and higher
     * values append to it.
     */
    private int page = 0;
    /** Raised on each page request; only the latest request's response is applied. */
    private int requestSeq = 0;
    private List<NearBy> nearBys = new ArrayList<>();

    /**
     * Advances page before requesting, so the call asks for the next page; onLoadFailed steps it
     * back if that request fails.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            getNearByDatas();
        }
    };
    /**
     * Restarts at page 0, which makes the success handler clear nearBys before adding the new
     * rows.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getNearByDatas();
        }
    };
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private NearByAdapter nearByAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<String> aTitleList;
    private List<String> sexs = new ArrayList<>();
    /**
     * job and sex are the picker titles; showPickerView compares its argument with job to tell
     * which picker is open, so the two values must differ.
     */
    private String job = "职位选择";
    private String sex = "性别选择";
    private String jobId;
    private String sexId;
    /**
     * Positions from getJobsData as id-name pairs; a picker row index is used directly as an index
     * into this list.
     */
    private List<City> jobs = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }

    @Override
    protected void startLoad() {
        getNearByDatas();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_near_by;
    }

    @Override
    protected void initData() {
        // getContentView is only called once; later initData calls reuse the stored view.
        if (view == null) {
            view = getContentView();
        }
        // Jobs load asynchronously, so the position picker can open while jobs is still empty.
        getJobsData();
        initSexData();
        initViews2();
    }

    private void initViews2() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        // The adapter holds this same nearBys instance, so updates change the list in place and
        // then notify the adapter.
        nearByAdapter = new NearByAdapter(nearBys);
        recyclerView.setAdapter(nearByAdapter);
    }

    @OnClick({R.id.ll_sex, R.id.ll_all, R.id.ll_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                showPickerView(sex);
                break;
            case R.id.ll_all:
                // Back to the first page with every filter dropped, so the next response replaces
                // the list with unfiltered rows.
                page = 0;
                params.clear();
                getNearByDatas();
                break;
            case R.id.ll_job:
                showPickerView(job);
                break;
        }
    }

    private void getNearByDatas() {
        // The number taken before sending lets callbacks compare against requestSeq; e.g. if
        // request 4 is sent while 3 is in flight, response 3 sees 3 != 4 and is dropped.
        final int seq = ++requestSeq;
        Map sessionParams = new HashMap<>();
        sessionParams.put("token", SPUtils.getToken());
        sessionParams.put("userId", SPUtils.getUserID());
        // getLocation index 1 is sent as longitude and index 0 as latitude.
        sessionParams.put("lng", SPUtils.getLocation()[1]);
        sessionParams.put("lat", SPUtils.getLocation()[0]);

        OkGo.<String>post(ApiConstant.friend_nearby)
                .tag(this)
                .params(sessionParams)
                .params("page", page)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before the staleness check, so a dropped response still closes
                        // the dialog its request opened.
                        loadingDialog.dismiss();
                        if (seq != requestSeq) {
                            return;
                        }
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only status 200 touches the list. Any other status leaves the list
                            // as it was and ends the refresh and load more.
                            if (jsonObject.getInt("status") == 200) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                // Page 0 is a fresh result set, so old rows go before new ones are
                                // added.
                                if (page == 0) {
                                    nearBys.clear();
                                }
                                // With no rows, page 0 ends as an empty list, and
                                // loadMoreFinish(true, false) marks that no more pages follow, so
                                // load more stops firing.
                                if (data == null || data.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    nearByAdapter.notifyDataSetChanged();

                                    return;
                                }
                                // Gson maps the array into NearBy objects through the TypeToken
                                // list type, and they are appended after the rows already shown.
                                nearBys.addAll(gson.fromJson(data.toString(), new TypeToken<List<NearBy>>() {
                                }.getType()));
                                nearByAdapter.notifyDataSetChanged();
                                if (refresh_layout != null) {
                                    refresh_layout.setRefreshing(false);
                                }
                                // Marks that more pages may follow, so the next scroll to the end
                                // calls load more again.
                                recyclerView.loadMoreFinish(false, true);
                            } else {
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        if (seq == requestSeq) {
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Shared failure path: undoes the page++ of a failed load more, e.g. page 3 failing goes back
     * to 2 and the next scroll asks for 3 again; page 0 stays 0.
     */
    private void onLoadFailed() {
        if (page > 0) {
            page--;
        }
        if (refresh_layout != null) {
            refresh_layout.setRefreshing(false);
        }
        // hasMore stays true so load more remains enabled and the user can retry by scrolling.
        recyclerView.loadMoreFinish(false, true);
    }

    /**
     * Builds three tabs, each holding a NearByItemFragment whose sex_tag is its tab title, and
     * links them to the ViewPager.
     */
    private void initViews() {
        tabLayout.removeAllTabs();
        aTitleList = new ArrayList<>();
        aTitleList.add("不限");
        aTitleList.add("女性");
        aTitleList.add("男性");
        unlimitedItemFragment = NearByItemFragment.newInstance("不限");
        femaleItemFragment = NearByItemFragment.newInstance("女性");
        maleItemFragment = NearByItemFragment.newInstance("男性");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(unlimitedItemFragment);
        fragments.add(femaleItemFragment);
        fragments.add(maleItemFragment);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        adapter.setData(fragments);
        adapter.setTitleData(aTitleList);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive, so switching tabs does not tear one down and
        // build it again.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        VeltanexUtil.setTabWidth(tabLayout, 90);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Opens a one-column picker; jobOrSex is both the title and the switch that picks which list
     * is shown and which filter a choice sets.
     */
    private void showPickerView(String jobOrSex) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (jobOrSex.equals(job)) {
                    // Ignores a row index past the end of jobs, e.g. when the position list has
                    // not loaded.
                    if (options1 >= jobs.size()) {
                        return;
                    }
                    // A new filter restarts at page 0, so the list is replaced rather than
                    // appended to.
                    page = 0;
                    jobId = jobs.get(options1).getId();
                    params.put("position", jobId);
                } else {
                    page = 0;
                    sexId = sexs.get(options1);
                    // The first entry of sexs is sent as sex "1" and the second as "2"; the key
                    // stays in params until the "all" bar clears it.
                    if (sexId.equals("男")) {
                        params.put("sex", "1");
                    } else if (sexId.equals("女")) {
                        params.put("sex", "2");
                    }
                }
                getNearByDatas();
            }
        })
                .setTitleText(jobOrSex)//标题
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Picker rows are the job names in jobs order, so the selected index matches the jobs
        // index.
        if (jobOrSex.equals(job)) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jobs.size(); i++) {
                list.add(jobs.get(i).getName());
            }
            pvOptions.setPicker(list);
        } else {
            pvOptions.setPicker(sexs);
        }
        pvOptions.show();
    }


    /**
     * Adds the two entries in a fixed order that the picker handler relies on, and adds them again
     * on each call.
     */
    private void initSexData() {
        sexs.add("男");
        sexs.add("女");
    }

    private void getJobsData() {
        OkGo.<String>post(ApiConstant.passport_getPosition)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A missing "data" key or a bad row throws JSONException, which is
                            // caught; rows added before the failure stay in jobs.
                            JSONArray data = jsonObject.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                // Each position's id and name are kept as a City built from those
                                // two strings.
                                City city = new City(jsonObject1.getString("id"), jsonObject1.getString("name"));
                                jobs.add(city);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

}
