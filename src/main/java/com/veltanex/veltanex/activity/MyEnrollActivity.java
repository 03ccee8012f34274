/*
 * Lists the training activities the signed-in user has enrolled in, with pull-to-refresh and
 * load-more paging. onCreate binds views, sets up the list and loads page 0 through getData, which
 * posts page, token and user id. Refresh sets page to 0 and load-more increments it before calling
 * getData. The response's "data" array replaces trainActs on page 0 and is appended on later
 * pages, while a failed load steps page back so the same page is requested again. Tapping a row
 * opens ActDetailsActivity with that entry's id.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.TrainActAdapter;
import com.veltanex.veltanex.bean.TrainAct;
import com.veltanex.veltanex.constant.ApiConstant;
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

public class MyEnrollActivity extends BaseActivity {
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refresh_layout;
  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView recyclerView;

  private TrainActAdapter trainActAdapter;
  /**
   * Zero-based page index shared by the listeners and getData's callbacks.
   */
  private int page = 0;
  /**
   * The adapter holds this same list instance, so it is changed in place and never reassigned.
   */
  private List<TrainAct> trainActs = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_enroll);
    ButterKnife.bind(this);
    initCommonHead("我的报名");
    initViews();
    getData();
  }

  private void initViews() {
    VeltanexUtil.setRecyclerViewDivider(recyclerView);
    // Set to false because the list size changes with every page appended.
    recyclerView.setHasFixedSize(false);
    // The listener is set on the recycler view, which supplies the row position directly, so no
    // position lookup is needed.
    recyclerView.setSwipeItemClickListener(mItemClickListener);
    recyclerView.useDefaultLoadMore();
    recyclerView.setLoadMoreListener(mLoadMoreListener);
    refresh_layout.setOnRefreshListener(mRefreshListener);
    trainActAdapter = new TrainActAdapter(trainActs);
    recyclerView.setAdapter(trainActAdapter);
  }

  /**
   * 点击监听
   */
  private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
    @Override
    public void onItemClick(View itemView, int position) {
      Intent intent = new Intent(MyEnrollActivity.this, ActDetailsActivity.class);
      // The position indexes trainActs, and that entry's id goes under the "trainId" key.
      intent.putExtra("trainId", trainActs.get(position).getId());
      startActivity(intent);
    }
  };

  /**
   * 加载更多监听
   */
  private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
    @Override
    public void onLoadMore() {
      // For example, page 1 becomes 2 before the request; the failure callbacks return it to 1.
      ++page;
      getData();
    }
  };

  /**
   * 刷新监听
   */
  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Page 0 makes the success callback clear trainActs before adding the results.
      page = 0;
      getData();
    }
  };

  private void getData() {
    OkGo.<String>post(ApiConstant.user_train).tag(this)
        .params("page", page)
        .params("token", SPUtils.getToken())
        .params("userId", SPUtils.getUserID())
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
              // Runs only after the body has parsed as JSON, so a refresh with a malformed body
              // keeps the old entries.
              if (page == 0) {
                trainActs.clear();
              }
              // A missing or empty array ends paging with loadMoreFinish(true, false); after a
              // refresh it leaves an empty list.
              if (data == null || data.length() == 0) {
                refresh_layout.setRefreshing(false);
                recyclerView.loadMoreFinish(true, false);
                trainActAdapter.notifyDataSetChanged();
              } else {
                // Uses BaseActivity's gson with a TypeToken to read the array as a List of
                // TrainAct.
                List<TrainAct> feedbackBeans = gson.fromJson(data.toString(), new TypeToken<List<TrainAct>>() {
                }.getType());
                trainActs.addAll(feedbackBeans);
                trainActAdapter.notifyDataSetChanged();
                refresh_layout.setRefreshing(false);
                // Keeps load-more enabled so reaching the end asks for the next page.
                recyclerView.loadMoreFinish(false, true);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              // Steps back an advanced page so the next load-more repeats it; unlike the delivery
              // list, no toast is shown here.
              if (page > 0) {
                --page;
              }
              refresh_layout.setRefreshing(false);
              recyclerView.loadMoreFinish(false, true);
            }
          }

          @Override
          public void onError(Response<String> response) {
            // On a failed request the dialog and spinner are dismissed and an advanced page value is
            // stepped back.
            super.onError(response);
            loadingDialog.dismiss();
            if (page > 0) {
              --page;
            }
            refresh_layout.setRefreshing(false);
            recyclerView.loadMoreFinish(false, true);
          }
        });
  }
}
