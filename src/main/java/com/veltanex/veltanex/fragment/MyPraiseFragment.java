/*
 * Shows a paged, pull-to-refresh list of the current user's posts or goods, depending on the type
 * code passed to newInstance. onCreate reads the code, initViews picks the matching adapter, and
 * startLoad, the refresh listener and the load-more listener all call getPraiseData, which shares
 * the page counter with them. getPraiseData posts page, token, user id and type to the
 * collect_lists endpoint. It clears the list on page 0, appends the parsed items and tells the
 * refresh and load-more widgets whether more may follow. A tap opens the detail screen for the
 * tapped item's id.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.veltanex.veltanex.adapter.ForumAdapter;
import com.veltanex.veltanex.adapter.GoodsListAdapter;
import com.veltanex.veltanex.bean.Forum;
import com.veltanex.veltanex.bean.Goods;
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
 * @ClassName: MyPraiseFragment
 * @Description: 我的点赞列表
 */
public class MyPraiseFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the type code and onCreate reads it back.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;
    /**
     * Type code sent as the "type" parameter; "5" selects the post list and "2" the goods list in
     * initViews, the click handler and onSuccess alike.
     */
    private String citys;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private ForumAdapter forumAdapter;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Zero-based page index sent with each request; load-more raises it, refresh resets it to 0,
     * and a failed load steps it back. Example: at page 1, load-more asks for page 2; if that
     * fails, page returns to 1, so the next scroll asks for 2 again.
     */
    private int page = 0;
    /**
     * Backing lists held by the adapters, so changes made here appear once notifyDataSetChanged
     * runs.
     */
    private List<Forum> forums = new ArrayList<>();
    private List<Goods> goods = new ArrayList<>();

    /**
     * The code goes into the arguments bundle rather than a field so it survives the platform
     * recreating the fragment.
     */
    public static MyPraiseFragment newInstance(String citys) {
        MyPraiseFragment tFragment = new MyPraiseFragment();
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

        // The content view is fetched only once and then kept in view.
        if (view == null) {
            view = getContentView();
        }
        initViews();
    }


    private void initViews() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        // Turns on the library's load-more footer, whose state each loadMoreFinish call later
        // sets.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        // Only the adapter for the matching code is created; onSuccess later notifies the adapter
        // chosen by the same comparison.
        if (citys.equals("5")) {
            forumAdapter = new ForumAdapter(forums);
            recyclerView.setAdapter(forumAdapter);
        } else if (citys.equals("2")) {
            goodsListAdapter = new GoodsListAdapter(goods);
            recyclerView.setAdapter(goodsListAdapter);
        }


    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // The position indexes the same list the adapter shows, so it maps directly to the
            // tapped item's id.
            Intent intent = null;
            if (citys.equals("2")) {
                intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", goods.get(position).getId());
            } else if (citys.equals("5")) {
                intent = new Intent(getActivity(), ForumDetailsActivity.class);
                intent.putExtra("forumId", forums.get(position).getId());
            }
            startActivity(intent);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request; onPraiseLoadFailed moves it back if the
            // load fails.
            page++;
            getPraiseData();
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 0 makes onSuccess clear the list before adding the fresh results.
            page = 0;
            getPraiseData();
        }
    };

    /**
     * Shared failure path for network errors and unparsable bodies. It hides the dialog and
     * spinner and undoes the load-more step, never going below 0. It leaves load-more open so the
     * user can retry, then shows a short failure message.
     */
    private void onPraiseLoadFailed() {
        loadingDialog.dismiss();
        refresh_layout.setRefreshing(false);
        if (page > 0) {
            page--;
        }
        // loadMoreFinish(false, true) reports data present and more pages available, so scrolling
        // to the end can retry.
        recyclerView.loadMoreFinish(false, true);
        Toast.makeText(recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取点赞列表
     */
    public void getPraiseData() {
        // Tagging with this fragment groups its requests under one OkGo tag.
        OkGo.<String>post(ApiConstant.collect_lists).tag(this)
                .params("page", page)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("type", citys)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog shown here is dismissed on every success and failure path.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optJSONArray gives null when "data" is missing or not an array, so
                            // that case takes the empty-page branch below instead of throwing.
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (citys.equals("5")) {
                                // Page 0 means a first load or a refresh, so the old items go
                                // before the new ones are added.
                                if (page == 0) {
                                    forums.clear();
                                }
                                // An empty or missing page ends paging: loadMoreFinish(true,
                                // false) reports no data and no further pages. The adapter is
                                // still notified so that a refresh returning nothing shows an
                                // empty list.
                                if (data == null || data.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    forumAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // The TypeToken keeps the generic element type for Gson, and
                                // addAll keeps the earlier pages in place.
                                forums.addAll(gson.fromJson(data.toString(), new TypeToken<List<Forum>>() {
                                }.getType()));
                                forumAdapter.notifyDataSetChanged();
                            } else if (citys.equals("2")) {
                                if (page == 0) {
                                    goods.clear();
                                }
                                if (data == null || data.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    goodsListAdapter.notifyDataSetChanged();
                                    return;
                                }
                                goods.addAll(gson.fromJson(data.toString(), new TypeToken<List<Goods>>() {
                                }.getType()));
                                goodsListAdapter.notifyDataSetChanged();

                            }


                            // Reached only after a non-empty page; it stops the spinner and leaves
                            // load-more open, so reaching the end requests the next page.
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object goes through the same failure path
                            // as a network error.
                            onPraiseLoadFailed();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onPraiseLoadFailed();
                    }
                });
    }
}
