/*
 * Shows one paged list on a person's page, either forums or goods, chosen by comparing the citys
 * argument with ApiConstant.forum_lists; the same string is also the URL that is posted to.
 * newInstance stores citys and myId in the arguments, and onCreate reads them back. startLoad
 * installs the matching adapter and fetches page 0. Pull-to-refresh resets page to 0 and load-more
 * increments it, and both call the same fetch method. Its callback clears the list on page 0,
 * appends the parsed items, and ends the refresh and load-more indicators.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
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

public class PersonCenterFragment extends BaseFragment{
    /**
     * Argument keys. The second key's text differs from its constant name, but it only has to
     * match between newInstance and onCreate.
     */
    private static final String ARG_tag = "arg_tag";
    private static final String ARG_MY_ID = "arg_tag2";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private View view;
    /**
     * Serves as both the request URL and the mode switch: a value equal to ApiConstant.forum_lists
     * selects forums, and any other value selects goods.
     */
    private String citys;
    /**
     * Sent as tuserId for forums and as userId for goods; it is separate from the user id read
     * from SPUtils.
     */
    private String myId;
    /**
     * Zero-based page index shared by refresh, load-more and the callbacks, which step it back
     * when a request fails.
     */
    private int page = 0;
    private ForumAdapter forumAdapter;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Backing lists owned by the fragment and handed to the adapters, so the callbacks change them
     * in place and then notify the adapter.
     */
    private List<Forum> forums = new ArrayList<>();
    private List<Goods> goods = new ArrayList<>();

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request so the request and its callback both use the new
            // page; onError undoes this on failure.
            page += 1;
            if (citys.equals(ApiConstant.forum_lists)){
                getForumList();
            } else{
                getGoodsDatas();
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes the success callback clear the list before it adds the first
            // page.
            page = 0;
            if (citys.equals(ApiConstant.forum_lists)){
                getForumList();
            } else{
                getGoodsDatas();
            }
        }
    };

    /**
     * Create the fragment through this factory so citys and myId travel in the arguments bundle
     * that onCreate reads.
     */
    public static PersonCenterFragment newInstance(String citys, String myId) {
        PersonCenterFragment fragment = new PersonCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, citys);
        args.putString(ARG_MY_ID, myId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();

        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
            myId = getArguments().getString(ARG_MY_ID);
        }
    }

    @Override
    protected void startLoad() {
        initDatas();
    }

    /**
     * The adapter is set before the first fetch because the success callback notifies the adapter
     * that matches the mode.
     */
    private void initDatas(){
       if (citys.equals(ApiConstant.forum_lists)){
           forumAdapter = new ForumAdapter(forums);
           recyclerView.setAdapter(forumAdapter);
           getForumList();
       } else {
           goodsListAdapter = new GoodsListAdapter(goods);
           recyclerView.setAdapter(goodsListAdapter);
           getGoodsDatas();
       }
    }

    private void getForumList(){
        // Posts to the citys URL, tagged with this fragment so the request can be cancelled by
        // tag. listType is sent as a fixed value.
        OkGo.<String>post(citys)
                .tag(this)
                .params("tuserId", myId)
                .params("userId", SPUtils.getUserID())
                .params("listType", 1)
                .params("page", page)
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
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // Clearing only on page 0 lets a refresh replace the list while
                            // load-more appends to it. The clear comes before the null check, so a
                            // refresh with no data still empties the list.
                            if (page == 0) {
                                forums.clear();
                            }
                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and that case ends paging through loadMoreFinish(true, false). An
                            // empty array passes this check, adds nothing, and leaves load-more
                            // open.
                            if (jsonArray == null) {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);
                                forumAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Gson parses the array into Forum objects; the TypeToken keeps the
                            // generic List type.
                            forums.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<Forum>>() {
                            }.getType()));
                            forumAdapter.notifyDataSetChanged();
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);

                        } catch (JSONException e) {
                            // Malformed JSON is logged, and the refresh and load-more state are
                            // finished.
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Stepping back keeps a retry on the same page. For example, a failed load
                        // of page 2 sets page to 1, so the next load-more asks for page 2 again.
                        // Page 0 is never decremented.
                        if (page > 0) {
                            page -= 1;
                        }
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * Goods counterpart of getForumList with the same page and indicator handling; it sends only
     * myId as userId, plus the page.
     */
    private void getGoodsDatas(){
        OkGo.<String>post(citys)
                .tag(this)
                .params("userId", myId)
                .params("page", page)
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
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (page == 0) {
                                goods.clear();
                            }
                            // Same end-of-list rule as the forum fetch: only a missing or
                            // non-array "data" stops paging.
                            if (jsonArray == null) {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);
                                goodsListAdapter.notifyDataSetChanged();
                                return;
                            }
                            goods.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<Goods>>() {
                            }.getType()));
                            goodsListAdapter.notifyDataSetChanged();
                            refresh_layout.setRefreshing(false);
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
                        if (page > 0) {
                            page -= 1;
                        }
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    @Override
    protected void initData() {
        // Keeps the first content view returned by getContentView so later calls reuse it.
        if (view == null) {
            view = getContentView();
        }
        initViews();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item;
    }

    /**
     * useDefaultLoadMore turns on the library's built-in load-more footer, which calls
     * mLoadMoreListener when the list reaches its end. The refresh gesture calls mRefreshListener.
     */
    private void initViews(){
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);

        refresh_layout.setOnRefreshListener(mRefreshListener);
    }
}
