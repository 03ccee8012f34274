/*
 * Shows one tab's list of nearby people, filtered by the sex tag given to newInstance, with
 * pull-to-refresh and load-more paging. Each load posts the session values, location, page and an
 * optional sex filter to friend_nearby, and puts the parsed rows into nearBys, the list the
 * adapter shows. refreshGeneration tags each request so that responses to requests sent before the
 * latest refresh are dropped. The page captured at send time decides whether the rows replace the
 * list or are appended to it.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.NearByAdapter;
import com.veltanex.veltanex.bean.NearBy;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearByItemFragment extends BaseFragment {
    /**
     * Bundle key for the tab title, which onCreate reads back into sex_tag.
     */
    private static final String ARG_tag = "sex_tag";
    private View view;
    private String sex_tag;

    public static NearByItemFragment newInstance(String sex_tag) {
        NearByItemFragment fragment = new NearByItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, sex_tag);
        fragment.setArguments(args);
        return fragment;
    }

    private int page = 0;
    /**
     * Counts refreshes only; load more leaves it alone, so load-more responses from the current
     * generation are all kept.
     */
    private int refreshGeneration = 0;
    private List<NearBy> nearBys = new ArrayList<>();

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page advances before the request, and onError rolls it back if the request fails.
            page++;
            getNearByDatas();
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;
            // Raising the generation makes every request still in flight be ignored when it
            // answers.
            refreshGeneration++;
            getNearByDatas();
        }
    };
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private NearByAdapter nearByAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        if (getArguments() != null) {
            sex_tag = getArguments().getString(ARG_tag);
        }
    }

    @Override
    protected void startLoad() {
        getNearByDatas();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        initViews();
    }

    private void initViews() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        nearByAdapter = new NearByAdapter(nearBys);
        recyclerView.setAdapter(nearByAdapter);
    }

    private void getNearByDatas() {
        // Built anew for each request, so the sex filter comes only from sex_tag.
        Map params = new HashMap<>();
        params.put("token",SPUtils.getToken());
        params.put("userId",SPUtils.getUserID());
        params.put("lng",SPUtils.getLocation()[1]);
        params.put("lat",SPUtils.getLocation()[0]);

        // Title "男性" sends sex 1 and "女性" sends 2; any other tag sends no sex key, so no sex
        // filter applies.
        if (sex_tag.equals("男性")) {
            params.put("sex","1");
        }else if (sex_tag.equals("女性")) {
            params.put("sex","2");
        }

        // Callbacks use these captured values, not the fields, which a later refresh or load more
        // may have changed.
        final int requestPage = page;
        final int generation = refreshGeneration;
        OkGo.<String>post(ApiConstant.friend_nearby)
                .tag(this)
                .params(params)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Responses started before the latest refresh are ignored.
                        if (generation != refreshGeneration) {
                            return;
                        }
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray data = jsonObject.optJSONArray("data");
                            // Only a page-0 request clears the list, so later pages append.
                            if (requestPage == 0) {
                                nearBys.clear();
                            }
                            // No rows ends paging: loadMoreFinish(true, false) marks that no more
                            // pages follow.
                            if (data == null || data.length() == 0) {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);
                                nearByAdapter.notifyDataSetChanged();
                                return;
                            }
                            // New rows are added after those of earlier pages, in the order the
                            // server sent them.
                            nearBys.addAll(gson.fromJson(data.toString(), new TypeToken<List<NearBy>>() {
                            }.getType()));
                            nearByAdapter.notifyDataSetChanged();

                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);

                        } catch (JSONException e) {
                            // A body that isn't valid JSON stops the spinner and keeps load more
                            // enabled, and the list is left as it was.
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (generation != refreshGeneration) {
                            return;
                        }
                        // Steps back to the page before the failed one, e.g. a failed requestPage
                        // 2 sets page to 1, so the next load more asks for 2 again.
                        if (requestPage > 0) {
                            page = requestPage - 1;
                        }
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

}
