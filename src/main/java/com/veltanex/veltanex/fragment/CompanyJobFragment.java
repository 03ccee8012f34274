/*
 * Lists an organisation's job posts in pages from organize_hotJobLists, keyed by organizeId and a
 * zero-based page number. The first load starts when BaseFragment first shows the tab. Scrolling
 * to the end increments page and fetches again, and pull-to-refresh resets page to 0. Each answer
 * goes through getJobList's callback, which clears jobs on page 0, appends otherwise, and tells
 * the recycler view whether more may follow. A failed load-more steps page back, so the next
 * scroll retries the same page.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.adapter.JobAdapter;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 热招职位 of an organisation's home: its job posts (organize/hotJobLists by organizeId),
 * paged; a row opens the job.
 */
public class CompanyJobFragment extends BaseFragment {

    /**
     * Key under which newInstance stores organizeId, so that onCreate can read it back after
     * recreation.
     */
    private static final String ARG_id = "arg_id";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private String organizeId;
    /** Zero-based; a page-0 answer replaces the list. */
    private int page = 0;
    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged sees the same
     * list.
     */
    private List<Job.DataBean> jobs = new ArrayList<>();
    private JobAdapter jobAdapter;

    public static CompanyJobFragment newInstance(String organizeId) {
        CompanyJobFragment fragment = new CompanyJobFragment();
        Bundle args = new Bundle();
        args.putString(ARG_id, organizeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            organizeId = getArguments().getString(ARG_id);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initData() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        // Adds the library's default footer view, which is driven by the loadMoreFinish calls
        // below.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request and stepped back on failure, so it always
                // names the last page asked for.
                page++;
                getJobList();
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next answer clear the list before adding rows.
                page = 0;
                getJobList();
            }
        });
        jobAdapter = new JobAdapter(jobs);
        jobAdapter.setOnItemClickListener(new JobAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The tapped row's adapter position indexes jobs directly, because rows and list
                // entries are in the same order.
                int position = recyclerView.getChildAdapterPosition(v);
                Intent intent = new Intent(getActivity(), JobDetails2Activity.class);
                // Sends the row's id as "recruitId" to the job screen.
                intent.putExtra("recruitId", jobs.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(jobAdapter);
    }

    @Override
    protected void startLoad() {
        getJobList();
    }

    private void getJobList() {
        // Tagged with this fragment so BaseFragment.onDestroy cancels it.
        OkGo.<String>post(ApiConstant.organize_hotJobLists)
                .tag(this)
                .params("organizeId", organizeId)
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
                        refresh_layout.setRefreshing(false);
                        try {
                            // optJSONArray returns null instead of throwing when "data" is missing
                            // or not an array, and that case is handled just below.
                            JSONArray array = new JSONObject(response.body()).optJSONArray("data");
                            // Runs only after the body has parsed, so an unreadable page-0 answer
                            // keeps the old rows.
                            if (page == 0) {
                                jobs.clear();
                            }
                            // No rows means no more pages. If page 0 comes back empty, the list is
                            // cleared and the footer is told (true, false). If page 3 is empty
                            // after 30 rows, it is told (false, false).
                            if (array == null || array.length() == 0) {
                                recyclerView.loadMoreFinish(jobs.isEmpty(), false);
                                jobAdapter.notifyDataSetChanged();
                                return;
                            }
                            // A TypeToken keeps the element type, which a plain List class would
                            // lose to erasure.
                            List<Job.DataBean> list = gson.fromJson(array.toString(), new TypeToken<List<Job.DataBean>>() {
                            }.getType());
                            jobs.addAll(list);
                            jobAdapter.notifyDataSetChanged();
                            // Any non-empty page allows another load-more, even a short one. The
                            // end is only found when a page comes back empty.
                            recyclerView.loadMoreFinish(false, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // At page 0 there is nothing to roll back. For later pages, stepping
                            // back makes the next scroll request the same page again.
                            if (page > 0) {
                                page--;
                                recyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                        // For example, if page 2 fails, page returns to 1, and the next load-more
                        // asks for page 2 again.
                        if (page > 0) {
                            page--;
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }
                });
    }
}
