/*
 * Shows a paged list of forum posts fetched with a POST request that carries the user id, list
 * type 0 and a page number. startLoad makes the first request, pull-to-refresh sets page back to
 * 0, and load-more raises page by one before requesting. Each successful response is parsed into
 * Forum items that replace the shared forums list on page 0 and are appended to it on later pages.
 * The response callbacks use the adapter and views set up in initViews, so initViews must have run
 * before any response arrives.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.CompanyListAdapter;
import com.veltanex.veltanex.adapter.ForumAdapter;
import com.veltanex.veltanex.adapter.JobSearchCompanyAdapter;
import com.veltanex.veltanex.bean.Forum;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchCompanyFragment extends BaseFragment {
    private static final String ARG_tag = "arg_tag";
    private String citys;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private CompanyListAdapter companyListAdapter;
    private JobSearchCompanyAdapter adapter;
    /**
     * Zero-based page index sent with each request; load-more raises it before requesting and
     * showLoadError lowers it again on failure.
     */
    private int page = 0;
    /**
     * Holds the content view once fetched, so initViews runs only on the first initData call and
     * listeners are not registered twice.
     */
    private View view;
    private ForumAdapter forumAdapter;
    /**
     * Backing list shared with forumAdapter; it is changed in place, and the adapter is refreshed
     * with notifyDataSetChanged after each change.
     */
    private List<Forum> forums = new ArrayList<>();


    /**
     * Stores the tag in the fragment arguments, which Android keeps across fragment re-creation;
     * onCreate reads it back.
     */
    public static JobSearchCompanyFragment newInstance(String tag) {
        JobSearchCompanyFragment fragment = new JobSearchCompanyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void startLoad() {
        getForumList();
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
            initViews();
        }
    }

    // 初始化界面
    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider());
        recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的view。
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        forumAdapter = new ForumAdapter(forums);
        recyclerView.setAdapter(forumAdapter);
    }

    /**
     * Sends userId, listType 0 and the current page; tag(this) marks the request with this
     * fragment so OkGo can cancel it by that tag.
     */
    private void getForumList(){
        PostRequest request = OkGo.<String>post(ApiConstant.forum_lists).tag(this);
        request.params("userId", SPUtils.getUserID());
        request.params("listType", 0);
        request.params("page", page);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog is shown for every request, including pull-to-refresh and
                // load-more.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String jsonObject = response.body();
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    JSONArray jsonArray = jsonObject1.optJSONArray("data");
                    // A missing or empty data array ends both spinners and reports that there is
                    // no more data, which stops further load-more; the items already shown are
                    // kept, and page is not rolled back.
                    if (jsonArray == null || jsonArray.length() == 0) {
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(true, false);
                        forumAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Page 0 means a first load or a refresh, so old items are dropped before the
                    // new page is added; for page 2 returning 10 items, the list simply grows by
                    // 10.
                    if(page == 0){
                        forums.clear();
                    }
                    // The array is turned back into a string and parsed with Gson, and the
                    // TypeToken is needed because generic list types are erased at run time.
                    forums.addAll(gson.<List<Forum>>fromJson(jsonArray.toString(), new TypeToken<List<Forum>>() {
                    }.getType()));
                    forumAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);
                    // hasMore is true, so load-more stays active and the next scroll to the bottom
                    // calls onLoadMore.
                    recyclerView.loadMoreFinish(false, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showLoadError();
            }
        });
    }

    // Ends the refresh and load-more states and tells the user the list could not be loaded.
    private void showLoadError() {
        // Rolls back the page counter so that a retry asks for the same page again: a failed page
        // 3 leaves page at 2, and the next load-more goes back to 3, while page 0 stays 0.
        if (page > 0) page--;
        refresh_layout.setRefreshing(false);
        recyclerView.loadMoreFinish(false, true);
        // getActivity() is null once the fragment is detached, so the toast is skipped in that
        // case.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void stopLoad() {
        Log.i("result", "stop:" + TAG);
    }

    @Override
    protected int setContentView() {
        // The layout must contain refresh_layout and recycler_view, because the view binding
        // requires both ids.
        return R.layout.fragment_item;
    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request is made, and a failed request undoes this
            // through showLoadError.
            page++;
            getForumList();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes a successful response replace the whole list.
            page = 0;
            getForumList();
        }
    };

}
