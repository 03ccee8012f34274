/*
 * Shows a paged list of job postings with pull-to-refresh and load-more, and opens
 * JobDetailsActivity for a tapped row. page is the shared cursor: refresh sets it to 0, load-more
 * increments it, and getJobDatas posts it. A successful page 0 replaces jobs, later pages append
 * to it, and then the adapter is notified. A failed request or an unparsable body steps page back
 * by one, so the next load-more asks again for the page that failed.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.JobAdapter;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.constant.ApiConstant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * The same list object is handed to JobAdapter and is only changed in place with clear and
     * addAll, so the adapter always sees current rows.
     */
    private List<Job.DataBean> jobs = new ArrayList<>();
    private JobAdapter jobAdapter;
    /**
     * Zero-based page number sent to the server.
     */
    private int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        ButterKnife.bind(this);
        initCommonHead("职位列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setSwipeItemClickListener(mItemClickListener);

        // Adds the library's default footer; the load-more listener below fires when the user
        // reaches the end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        jobAdapter = new JobAdapter(jobs);
        recyclerView.setAdapter(jobAdapter);

        getJobDatas();
    }

    /**
     * Field initializers run before onCreate, so this and the other listener fields are non-null
     * when onCreate installs them.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(JobListActivity.this, JobDetailsActivity.class);
            // The row position indexes jobs directly, and the id travels as the "recruitId" extra
            // that JobDetailsActivity reads.
            intent.putExtra("recruitId", jobs.get(position).getId());
            startActivity(intent);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // For example, with page 0 shown, load-more requests page 1.
            page ++;
            getJobDatas();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to 0 makes the success callback clear the list before adding rows.
            page = 0;
            getJobDatas();
        }
    };

    private void getJobDatas() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_lists).tag(this)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // No data array: stop refreshing and mark the list as fully loaded
                    if (array == null) {
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(true, false);
                        return;
                    }
                    // Only a first-page response replaces the list; any other page is appended.
                    if (page == 0) {
                        jobs.clear();
                    }
                    // The TypeToken gives Gson the generic element type, so each entry becomes a
                    // Job.DataBean.
                    jobs.addAll(gson.fromJson(array.toString(), new TypeToken<List<Job.DataBean>>() {}.getType()));
                    updateUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For example, if page 2 fails to parse, page drops to 1 and the next
                    // load-more asks for 2 again.
                    if (page > 0) page--;
                    refresh_layout.setRefreshing(false);
                    // Load-more is left open so the user can retry.
                    recyclerView.loadMoreFinish(false, true);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                // Step back so the next load-more asks for the page that failed.
                if (page > 0) page--;
                refresh_layout.setRefreshing(false);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Each successful page stops the refresh spinner and keeps load-more available. Only a
     * response without a data array ends it.
     */
    private void updateUI() {
        jobAdapter.notifyDataSetChanged();
        refresh_layout.setRefreshing(false);
        recyclerView.loadMoreFinish(false, true);
    }
}
