/*
 * Shows the signed-in user's submitted resumes as a paged list with pull-to-refresh and load-more.
 * onCreate binds views, sets up the list and fetches page 0. The refresh listener resets page to 0
 * and the load-more listener increments it, and both then call getDeliverDatas, which posts token,
 * user id and page and appends the parsed results to jobs. page and jobs are shared between the
 * listeners and the callbacks: page 0 replaces the list, later pages append to it, and a failed
 * load steps page back so the same page is requested again.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.MyDeliverAdapter;
import com.veltanex.veltanex.bean.MyDeliver;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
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

public class MyDeliverActivity extends BaseActivity {
  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refresh_layout;
  private MyDeliverAdapter myDeliverAdapter;
  /**
   * Zero-based page index, moved forward before a load-more request and moved back when that
   * request fails.
   */
  private int page = 0;
  /**
   * The adapter gets this same list instance, so in-place changes followed by notifyDataSetChanged
   * show on screen; reassigning the field would detach it from the adapter.
   */
  private List<MyDeliver> jobs = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_deliver);
    // Must follow setContentView so the bound views exist, and precede initViews, which uses
    // recyclerView and refresh_layout.
    ButterKnife.bind(this);
    initCommonHead("我的投递");
    initViews();
    getDeliverDatas();
  }

  private void initViews() {
    VeltanexUtil.setRecyclerViewDivider(recyclerView);
    recyclerView.useDefaultLoadMore();
    recyclerView.setLoadMoreListener(mLoadMoreListener);
    refresh_layout.setOnRefreshListener(mRefreshListener);
    myDeliverAdapter = new MyDeliverAdapter(jobs);
    myDeliverAdapter.setOnItemClickListener(new MyDeliverAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view) {
        // The clicked row's adapter position is used directly as the index into jobs, whose entry
        // supplies the recruit id passed under the "recruitId" key.
        int position = recyclerView.getChildAdapterPosition(view);
        Intent intent = new Intent(MyDeliverActivity.this, JobDetails2Activity.class);
        intent.putExtra("recruitId", jobs.get(position).getRecruit_id());
        startActivity(intent);
      }
    });
    recyclerView.setAdapter(myDeliverAdapter);
  }

  /**
   * 加载更多监听
   */
  private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
    @Override
    public void onLoadMore() {
      // For example, page goes from 0 to 1 before the request; if it fails, the callbacks set it
      // back to 0.
      ++page;
      getDeliverDatas();
    }
  };

  /**
   * 刷新监听
   */
  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Resetting to 0 makes onSuccess clear jobs before adding the fresh first page.
      page = 0;
      getDeliverDatas();
    }
  };

  /**
   * 获取投递简历信息
   */
  private void getDeliverDatas() {
    OkGo.<String>post(ApiConstant.user_deliverResume)
        .tag(this)
        .params("token", SPUtils.getToken())
        .params("userId", SPUtils.getUserID())
        .params("page", page)
        .execute(new StringCallback() {
          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            loadingDialog.show();
          }

          @Override
          public void onSuccess(final Response<String> response) {
            loadingDialog.dismiss();
            String content = response.body();
            try {
              JSONObject jsonObject = new JSONObject(content);
              JSONArray data = jsonObject.optJSONArray("data");
              // The clear happens only after the body has parsed as a JSON object, so a refresh
              // whose body is not valid JSON keeps the old list on screen.
              if (page == 0) {
                jobs.clear();
              }
              // A missing or empty "data" array ends paging: loadMoreFinish(true, false) reports
              // an empty result with no further pages, and on page 0 the already cleared list is
              // redrawn empty.
              if (data == null || data.length() == 0) {
                refresh_layout.setRefreshing(false);
                recyclerView.loadMoreFinish(true, false);
                myDeliverAdapter.notifyDataSetChanged();
              } else {
                // Uses the gson instance from BaseActivity to turn the array into MyDeliver
                // objects through a TypeToken for the generic list type.
                List<MyDeliver> myJobModelBeans = gson.fromJson(data.toString(), new TypeToken<List<MyDeliver>>() {
                }.getType());
                jobs.addAll(myJobModelBeans);
                myDeliverAdapter.notifyDataSetChanged();
                refresh_layout.setRefreshing(false);
                // loadMoreFinish(false, true) leaves load-more enabled, so scrolling to the end
                // fetches the next page.
                recyclerView.loadMoreFinish(false, true);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              // For example, a failed page 2 sets page to 1, and the next load-more asks for 2
              // again; page 0 is never decremented below zero.
              if (page > 0) {
                --page;
              }
              refresh_layout.setRefreshing(false);
              recyclerView.loadMoreFinish(false, true);
              Toast.makeText(MyDeliverActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            loadingDialog.dismiss();
            // Same rollback as for a parse failure, but without a toast.
            if (page > 0) {
              --page;
            }
            refresh_layout.setRefreshing(false);
            recyclerView.loadMoreFinish(false, true);
          }
        });
  }

}
