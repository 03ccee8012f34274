/*
 * Shows a paged, pull-to-refresh list of Praise records for the type code passed to newInstance,
 * using one adapter for every code. Its lifecycle, refresh and load-more flow share a page
 * counter, as in the posts and goods list. Each request to the same endpoint also sends listType
 * 0. Failures are handled inline without a message. A tap opens goods detail for "2", activity
 * detail for "3" and post detail for any other code, each with the tapped record's id.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.ActDetailsActivity;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.veltanex.veltanex.adapter.MyPraiseAdapter;
import com.veltanex.veltanex.bean.Praise;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MyReceivedPraiseFragment
 * @Description: 我的点赞列表
 */
public class MyReceivedPraiseFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the type code and onCreate reads it back.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;
    /**
     * Type code sent as the "type" parameter; here it only chooses the detail screen on tap, not
     * the adapter.
     */
    private String citys;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private MyPraiseAdapter myPraiseAdapter;
    /**
     * Zero-based page index: load-more raises it, refresh sets it to 0, and a failed load steps it
     * back. Example: a failed request for page 3 returns it to 2.
     */
    private int page = 0;
    /**
     * List held by the adapter; it is changed only in onSuccess, followed by notifyDataSetChanged.
     */
    private List<Praise> praises = new ArrayList<>();

    public static MyReceivedPraiseFragment newInstance(String citys) {
        MyReceivedPraiseFragment tFragment = new MyReceivedPraiseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, citys);
        tFragment.setArguments(args);
        return tFragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_white_item;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }

    @Override
    protected void startLoad() {
        getPraiseData();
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
        recyclerView.setHasFixedSize(false);
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        // One adapter serves every type code, so onSuccess needs no branch on it.
        myPraiseAdapter = new MyPraiseAdapter(praises);
        recyclerView.setAdapter(myPraiseAdapter);
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = null;
            // Codes other than "2" and "3" fall through to the post detail screen, so the intent
            // is always set.
            if (citys.equals("2")) {
                intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", praises.get(position).getId());
            } else if (citys.equals("3")) {
                intent = new Intent(getActivity(), ActDetailsActivity.class);
                intent.putExtra("trainId", praises.get(position).getId());
            } else {
                intent = new Intent(getActivity(), ForumDetailsActivity.class);
                intent.putExtra("forumId", praises.get(position).getId());
            }
            startActivity(intent);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request; both failure paths move it back.
            page++;
            getPraiseData();
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 0 makes onSuccess clear the old records first.
            page = 0;
            getPraiseData();
        }
    };

    /**
     * 获取点赞列表
     */
    public void getPraiseData() {
        // Same endpoint and paging as the other list, with listType 0 added.
        OkGo.<String>post(ApiConstant.collect_lists).tag(this)
                .params("page", page)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("type", citys)
                .params("listType", 0)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray data = jsonObject.optJSONArray("data");
                            // Page 0 means a first load or a refresh, so the earlier records are
                            // dropped.
                            if (page == 0) {
                                praises.clear();
                            }
                            // A missing or empty "data" array ends paging, and notifying the
                            // adapter still shows an emptied list after a refresh.
                            if (data == null || data.length() == 0) {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);
                                myPraiseAdapter.notifyDataSetChanged();
                                return;
                            }
                            // The TypeToken keeps the element type for Gson; the new records are
                            // appended after the earlier pages.
                            praises.addAll(gson.fromJson(data.toString(), new TypeToken<List<Praise>>() {
                            }.getType()));
                            myPraiseAdapter.notifyDataSetChanged();


                            // Reports data present and more pages possible, so the next scroll to
                            // the end loads further.
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On an unparsable body, undo the load-more step, never below 0, and
                            // leave load-more open for a retry; the dialog was already dismissed
                            // at the top of onSuccess.
                            if (page > 0) page--;
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onSuccess never ran on this path, so the dialog is dismissed here before
                        // the page is stepped back.
                        loadingDialog.dismiss();
                        if (page > 0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }
}
