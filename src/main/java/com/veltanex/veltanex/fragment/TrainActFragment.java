/*
 * Shows a paged list with pull-to-refresh, loaded by POSTing a page number to the URL passed in as
 * the argument. When that URL equals ApiConstant.train_lists, the list shows TrainAct items;
 * otherwise it shows TrainVideo items, and each handler repeats this test to pick the matching
 * list. initData sets up the list, adapter and listeners, and startLoad fetches the current page.
 * Refresh resets to page 0 and load-more moves to the next page. Page 0 replaces the list, later
 * pages append, and a failed request rolls the page back. Tapping an item opens a detail screen
 * with that item's id.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.ActDetailsActivity;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.veltanex.veltanex.adapter.TrainActAdapter;
import com.veltanex.veltanex.adapter.TrainVideoAdapter;
import com.veltanex.veltanex.bean.TrainAct;
import com.veltanex.veltanex.bean.TrainVideo;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.veltanex.veltanex.view.RecycleViewNoLastDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainActFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * The argument stored under this key is both the request URL and the mode selector.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;
    /**
     * Set only when arguments exist; newInstance always supplies them.
     */
    private String citys;
    /**
     * Zero-based page number sent as the "page" parameter.
     */
    private int page = 0;
    private TrainVideoAdapter trainVideoAdapter;
    /**
     * Only one of the two lists is used per instance. Its adapter holds this same list object, so
     * changing the list and calling notifyDataSetChanged refreshes the rows.
     */
    private List<TrainVideo> trainVideos = new ArrayList<>();
    private TrainActAdapter trainActAdapter;
    private List<TrainAct> trainActs = new ArrayList<>();

    public static TrainActFragment newInstance(String tag) {
        TrainActFragment fragment = new TrainActFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, tag);
        fragment.setArguments(args);
        return fragment;
    }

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
        getTrainData();
    }

    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        // The adapter and listeners are set here, before startLoad's first request can deliver a
        // response to them.
        initEvent();
    }

    private void initEvent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);//改变了内容的尺寸时就不能setFixedSize(true)。
        //添加事件
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        //加载更多
        recyclerView.useDefaultLoadMore();
        // The listener below increments page before each fetch.
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        //刷新
        refresh_layout.setOnRefreshListener(mRefreshListener);
        //设置adapter
        if (citys.equals(ApiConstant.train_lists)) {
            // 添加分割线。
            RecycleViewNoLastDivider recycleViewNoLastDivider = new RecycleViewNoLastDivider(getActivity(), linearLayoutManager.getOrientation(), false);
            recycleViewNoLastDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal));
            recyclerView.addItemDecoration(recycleViewNoLastDivider);
            trainActAdapter = new TrainActAdapter(trainActs);
            recyclerView.setAdapter(trainActAdapter);

        } else {
            recyclerView.addItemDecoration(new RecycleViewDivider());
            trainVideoAdapter = new TrainVideoAdapter(trainVideos);
            recyclerView.setAdapter(trainVideoAdapter);
        }
    }

    /**
     * position indexes straight into the list behind the active adapter.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            if (citys.equals(ApiConstant.train_lists)) {
                MobclickAgent.onEvent(getActivity(), "trainDetail", "培训详情");
                Intent intent = new Intent(getActivity(), ActDetailsActivity.class);
                intent.putExtra("trainId", trainActs.get(position).getId());
                startActivity(intent);

            } else {
                MobclickAgent.onEvent(getActivity(), "videoDetail", "课程详情");
                Intent intent = new Intent(getActivity(), MaterialVideoDetailActivity.class);
                intent.putExtra(MaterialVideoDetailActivity.VEDIO_KEY, trainVideos.get(position).getId());
                intent.putExtra(MaterialVideoDetailActivity.TRAIN_KEY, true);
                startActivity(intent);
            }

        }
    };

    /**
     * RecyclerView的加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // If the request fails, onError decrements page again. For example, loading page 2
            // fails, page returns to 1, and the next load-more asks for 2 again.
            page++;
            getTrainData();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes a successful response clear the list before adding rows.
            page = 0;
            getTrainData();
        }
    };

    private void getTrainData() {
        // The request carries this fragment as its OkGo tag.
        OkGo.<String>post(citys)
                .tag(this)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // loadingDialog comes from BaseFragment and is dismissed in both onSuccess
                        // and onError.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optJSONArray returns null when "data" is absent or not an array, and
                            // that case is handled the same as an empty array.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (citys.equals(ApiConstant.train_lists)) {
                                // Clearing only on page 0 makes a refresh replace the rows while
                                // later pages append.
                                if (page == 0) {
                                    trainActs.clear();
                                }
                                // An empty page tells the list there is no more data, so load-more
                                // stops. The adapter is still notified because page 0 may have
                                // just cleared the list.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    trainActAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // gson, inherited from BaseFragment, turns the array into TrainAct
                                // objects that are appended in server order.
                                trainActs.addAll((List<TrainAct>) gson.fromJson(jsonArray.toString(), new TypeToken<List<TrainAct>>() {
                                }.getType()));
                                trainActAdapter.notifyDataSetChanged();
                            } else {
                                if (page == 0) {
                                    trainVideos.clear();
                                }
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    trainVideoAdapter.notifyDataSetChanged();
                                    return;
                                }
                                trainVideos.addAll((List<TrainVideo>) gson.fromJson(jsonArray.toString(), new TypeToken<List<TrainVideo>>() {
                                }.getType()));
                                trainVideoAdapter.notifyDataSetChanged();
                            }
                            refresh_layout.setRefreshing(false);
                            // After a non-empty page the list keeps offering load-more. Paging
                            // goes on until the server returns an empty array.
                            recyclerView.loadMoreFinish(false, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Moves back to the page that last loaded, so the next load-more retries
                        // the failed one; page 0 stays at 0.
                        if (page > 0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    @Override
    protected int setContentView() {
        // This layout must contain refresh_layout and recycler_view for the binding.
        return R.layout.fragment_item;
    }
}
