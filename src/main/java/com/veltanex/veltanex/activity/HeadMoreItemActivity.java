/*
 * Shows a paged list of items for one category, taking the category ID and name from the launching
 * intent and using the name as the title. Pull-to-refresh sets the page to 0 and load-more raises
 * it; both then call getTrainData. That method posts categoryId and page. On success it clears the
 * list for page 0 and appends the parsed items for any page. Tapping a row opens a detail screen
 * with the item's ID, the detail endpoint and the parameter name "dataId" as extras.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.NewsItemAdapter;
import com.veltanex.veltanex.bean.NewsItem;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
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

public class HeadMoreItemActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    private String category_id;
    private String category_name;
    /**
     * Zero-based page index shared by both listeners and the response callback.
     */
    private int page = 0;

    /**
     * Item list given to NewsItemAdapter and read by the click listener by position; it is cleared
     * and appended to, never replaced.
     */
    private List<NewsItem> list = new ArrayList<>();
    private NewsItemAdapter newsItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        ButterKnife.bind(this);

        category_id = getIntent().getStringExtra("category_id");
        category_name = getIntent().getStringExtra("category_name");
        initCommonHead(category_name);

        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        // The click listener receives the adapter position, which indexes directly into list.
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        recyclerView.useDefaultLoadMore();//添加默认的加载更多View
        recyclerView.setLoadMoreListener(mLoadMoreListener);//设置监听
        refresh_layout.setOnRefreshListener(mRefreshListener);
        newsItemAdapter = new NewsItemAdapter(list);
        recyclerView.setAdapter(newsItemAdapter);

        // The first request uses page 0, so onSuccess clears the list before filling it.
        getTrainData();
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(HeadMoreItemActivity.this, DataDetailActivity.class);
            intent.putExtra("newsId", list.get(position).getId());
            intent.putExtra("url", ApiConstant.material_dataDetail);
            intent.putExtra("param", "dataId");
            startActivity(intent);
        }
    };

    //加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request so the callback sees the new value; after page 1 has
            // loaded, this fetches page 2.
            page++;
            getTrainData();
        }
    };

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Back to 0 so the response replaces the list instead of appending to it.
            page = 0;
            getTrainData();
        }
    };

    private void getTrainData() {

        PostRequest request = OkGo.<String>post(ApiConstant.material_dataLists).tag(this).params("categoryId", category_id).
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
                    // optJSONArray returns null instead of throwing when "data" is missing or not
                    // an array, so that case ends up in the empty-page branch below.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    // Clearing waits until a response has parsed, so the old rows stay on screen
                    // during a refresh.
                    if (page == 0) {
                        list.clear();
                    }

                    if (jsonArray == null || jsonArray.length() == 0) {
                        refresh_layout.setRefreshing(false);
                        // An empty or missing page stops further load-more calls; notifying the
                        // adapter still shows the cleared list after a refresh.
                        recyclerView.loadMoreFinish(true, false);
                        newsItemAdapter.notifyDataSetChanged();
                        return;
                    }

                    list.addAll((List<NewsItem>) gson.fromJson(jsonArray.toString(), new TypeToken<List<NewsItem>>() {
                    }.getType()));
                    newsItemAdapter.notifyDataSetChanged();

                    refresh_layout.setRefreshing(false);
                    // A non-empty page keeps load-more active for the next page.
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
                refresh_layout.setRefreshing(false);
                // A network error steps the page back, so the next load-more asks for the same
                // page; if page 2 fails, page becomes 1 and the next scroll retries 2.
                if (page > 0) {
                    page--;
                }
                recyclerView.loadMoreFinish(false, true);
            }
        });


    }

}
