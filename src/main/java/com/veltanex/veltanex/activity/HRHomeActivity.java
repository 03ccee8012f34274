/*
 * Shows a recruiter profile header and a paged list of job postings, fetched by POST for the user
 * ID passed in the launching intent. onCreate binds the views, wires the pull-to-refresh and
 * load-more listeners, then asks for page 0. Every request goes through getJobList. Its callback
 * stores the returned user info, redraws the header, then either replaces the list (page 0) or
 * appends to it. The page counter is shared by both listeners and the callback: refresh sets it to
 * 0, load-more raises it before requesting, and a failed request lowers it again.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.JobAdapter;
import com.veltanex.veltanex.bean.BaseUserInfo;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRHomeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.image_user)
    CircleImageView image_user;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.tv_position)
    TextView tv_position;

    /**
     * Set from the "user_info" object of each successful response and null until the first one,
     * which is why both click handlers check it.
     */
    private BaseUserInfo userInfo;
    /**
     * Handed to JobAdapter at setup and only cleared or appended to, never reassigned, so the item
     * click handler can read postings from it by adapter position.
     */
    private List<Job.DataBean> jobs = new ArrayList<>();

    private JobAdapter jobAdapter;
    private String userId;
    /**
     * Zero-based page index sent with every request; the field default makes the first request
     * page 0.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrhome);
        ButterKnife.bind(this);
        initCommonHead("");
        userId = getIntent().getStringExtra("userId");
        initViews();
        // The first load runs with page 0, so onSuccess clears the list before filling it.
        getJobList();
    }

    private void initViews() {
        setRightText("个人中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HRHomeActivity.this, PersonCenterActivity.class);
                // userInfo is assigned only in onSuccess, so the click is ignored until a
                // response has arrived.
                if (userInfo == null) {
                    return;
                }
                intent.putExtra("myId", userInfo.getId());
                startActivity(intent);
            }
        });
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.useDefaultLoadMore();//添加默认的加载更多View
        recyclerView.setLoadMoreListener(mLoadMoreListener);//设置监听
        refresh_layout.setOnRefreshListener(mRefreshListener);
        jobAdapter = new JobAdapter(jobs);
        jobAdapter.setOnItemClickListener(new JobAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View position) {
                // The listener receives the tapped row view, and this maps it to its index in
                // jobs; for example, the third visible posting gives 2.
                int adapterPosition = recyclerView.getChildAdapterPosition(position);
                Intent intent = new Intent(HRHomeActivity.this, JobDetails2Activity.class);
                intent.putExtra("recruitId", jobs.get(adapterPosition).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(jobAdapter);

    }

    @OnClick(R.id.image_user)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_user:
                if (userInfo == null) {
                    break;
                }
                // Opens the large version of the avatar, using the URL from the last loaded user
                // info.
                GalleryPicDetailActivity.start(this, userInfo.getMax_img_src(), "");
                break;
        }
    }

    //加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request so the callback sees the new page; after pages 0 and 1
            // have loaded, this asks for page 2.
            page++;
            getJobList();
        }
    };

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes onSuccess clear the old rows before adding the fresh first
            // page.
            page = 0;
            getJobList();
        }
    };

    private void getJobList() {
        PostRequest request = OkGo.<String>post(ApiConstant.organize_hotJobLists).tag(this).params("userId", userId).
                params("page", page);

        request.execute(new StringCallback() {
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
                    // getJSONObject throws JSONException when "user_info" is absent, so the catch
                    // block runs and this page adds no jobs.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("user_info");
                    userInfo = gson.fromJson(jsonObject1.toString(), BaseUserInfo.class);

                    // optJSONArray gives null instead of throwing when "data" is missing or not an
                    // array; that case is treated below as the end of the data.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // The header is redrawn from the user info on every page, including load-more
                    // pages.
                    updateUI();

                    // Clearing happens only after a response has parsed, so on refresh the old
                    // rows stay visible until the new page arrives.
                    if (page == 0) {
                        jobs.clear();
                    }

                    if (jsonArray == null || jsonArray.length() == 0) {
                        refresh_layout.setRefreshing(false);
                        // An empty or missing page tells the list that nothing more can be loaded,
                        // which stops further load-more calls.
                        recyclerView.loadMoreFinish(true, false);
                        jobAdapter.notifyDataSetChanged();
                        return;
                    }

                    jobs.addAll((List<Job.DataBean>) gson.fromJson(jsonArray.toString(), new TypeToken<List<Job.DataBean>>() {
                    }.getType()));
                    jobAdapter.notifyDataSetChanged();

                    refresh_layout.setRefreshing(false);
                    // A non-empty page leaves load-more enabled, so scrolling to the end asks for
                    // the next page.
                    recyclerView.loadMoreFinish(false, true);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Steps the page back so the next load-more asks for the same page again; if
                    // page 3 fails, page becomes 2 and the next scroll retries 3.
                    if (page > 0) {
                        page--;
                    }
                    refresh_layout.setRefreshing(false);
                    recyclerView.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                if (page > 0) {
                    page--;
                }
                refresh_layout.setRefreshing(false);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }

    private void updateUI() {
        Glide.with(this).load(userInfo.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(image_user);
        // An empty nickname falls back to the fixed label "boss".
        if (userInfo.getNick_name().equals("")) {
            tv_nickname.setText("boss");
        } else {
            tv_nickname.setText(userInfo.getNick_name());
        }
        tv_position.setText(userInfo.getPosition_name());
    }
}
