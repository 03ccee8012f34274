/*
 * Shows a paged list of forum posts from the forum_lists endpoint inside a pull-to-refresh layout.
 * initData wires the refresh and load-more listeners and attaches a ForumAdapter that is bound to
 * the shared forums list. startLoad, pull-to-refresh and scrolling to the end all call
 * getRecruitList, which posts the current page. The page counter is the only paging state: refresh
 * sets it to 0, load-more advances it before the request, and a failed request steps it back. A
 * response that arrives while page is 0 replaces the list, and any later page is appended.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.ForumAdapter;
import com.veltanex.veltanex.adapter.JobSearchRecruitAdapter;
import com.veltanex.veltanex.bean.Forum;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchRecruitFragment extends BaseFragment{
    private static final String ARG_tag = "arg_tag";
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private View view;
    private String citys;
    private JobSearchRecruitAdapter adapter;
    private ForumAdapter forumAdapter;
    /**
     * Zero-based page number sent with each request; it is read again when the response arrives to
     * decide whether forums is cleared first.
     */
    private int page = 0;
    /**
     * Backing list shared with forumAdapter; it is changed in place and the adapter notified,
     * never reassigned, so the adapter keeps the same instance.
     */
    private List<Forum> forums = new ArrayList<>();
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advance before fetching so the request asks for the next page; both failure
                    // paths in getRecruitList undo this step.
                    page++;
                    getRecruitList();
                }
            };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Back to 0 so the response handler clears forums and a refresh replaces rows
                    // instead of appending duplicates.
                    page = 0;
                    getRecruitList();
                }
            };

    public static JobSearchRecruitFragment newInstance(String content) {
        JobSearchRecruitFragment fragment = new JobSearchRecruitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, content);
        fragment.setArguments(args);
        return fragment;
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
   protected void initData() {
       if (view == null) {
           view = getContentView();
       }
       initViews();
   }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider());
        // Adds the library's load-more footer, which calls mLoadMoreListener at the end of the
        // list; loadMoreFinish later tells it whether to keep asking.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        forumAdapter = new ForumAdapter(forums);
        recyclerView.setAdapter(forumAdapter);
    }

    /**
     * Posts userId, listType 0 and page; tagged with the fragment so OkGo can cancel it by that
     * tag.
     */
    private void getRecruitList() {
        OkGo.post(ApiConstant.forum_lists)//
                .tag(this)//
                .params("userId",SPUtils.getUserID())
                .params("listType",0)
                .params("page",page)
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
                            // Cleared before the data check, so an empty first page leaves an
                            // empty list rather than stale rows.
                            if (page == 0){
                                forums.clear();
                            }
                            if (data == null || data.length() == 0){
                                refresh_layout.setRefreshing(false);
                                // loadMoreFinish(dataEmpty, hasMore) with true, false stops
                                // load-more. page is not stepped back here: a page 3 that comes
                                // back empty leaves page at 3 until a refresh resets it.
                                recyclerView.loadMoreFinish(true,false);
                                forumAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Gson maps the data array to Forum objects, and the TypeToken keeps
                            // the List<Forum> element type; they are appended after the rows
                            // already shown.
                            forums.addAll(gson.fromJson(data.toString(), new TypeToken<List<Forum>>() {
                            }.getType()));
                            forumAdapter.notifyDataSetChanged();
                            refresh_layout.setRefreshing(false);
                            // Non-empty result: hasMore true lets the next scroll to the end fire
                            // load-more again.
                            recyclerView.loadMoreFinish(false,true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Undo the increment from onLoadMore so the next attempt asks for the
                            // same page. For example, page goes from 1 to 2, the body is not JSON,
                            // page drops back to 1, and the next load-more requests 2 again. Page
                            // 0 never goes below zero.
                            if (page > 0) {
                                page--;
                            }
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false,true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Same rollback as for a malformed body, so a network error does not skip
                        // a page.
                        if (page > 0) {
                            page--;
                        }
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false,true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item;
    }

    @Override
    protected void startLoad() {
        // Fetches whatever page currently holds, which is 0 on the first load.
        getRecruitList();
    }

    @Override
    protected void stopLoad() {
        Log.i("result", "stop:" + TAG);
    }
}
