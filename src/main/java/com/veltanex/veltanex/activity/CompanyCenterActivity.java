/*
 * Shows the user's organisations in a pull-to-refresh list and reloads them from the server
 * whenever the screen resumes or the user pulls down. getOrganizeList posts the stored user id,
 * refills organizeLists from the response's "data" array and notifies the adapter that shares that
 * list. Tapping a row has two outcomes. When the launching intent carried a "companyInfo" extra,
 * the chosen organisation's id and name go back to the caller. Otherwise the organisation's home
 * screen opens. The toolbar action opens CompanyAddActivity.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.CompanyCenterAdapter;
import com.veltanex.veltanex.bean.OrganizeList;
import com.veltanex.veltanex.constant.ApiConstant;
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

public class CompanyCenterActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private CompanyCenterAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<OrganizeList> organizeLists = new ArrayList<>();
    /**
     * Acts only as a mode switch. Only whether it is null is checked, never its contents.
     */
    private String companyInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_center);

        ButterKnife.bind(this);
        initCommonHead("机构中心");
        companyInfo = getIntent().getStringExtra("companyInfo");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate covers the first display and also refreshes the
        // list after returning from CompanyAddActivity or CompanyHomeActivity.
        getOrganizeList();
    }

    private void initViews() {

        setRightText("添加机构", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyCenterActivity.this, CompanyAddActivity.class);
                // This entry point always passes the literal "0" as organizeId, not an id taken
                // from the list.
                intent.putExtra("organizeId", "0");
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        recyclerView.addItemDecoration(new RecycleViewDivider());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Adds the library's load-more footer. Its state is set later by the loadMoreFinish calls
        // in getOrganizeList.
        recyclerView.useDefaultLoadMore();

        refresh_layout.setOnRefreshListener(mRefreshListener);

        adapter = new CompanyCenterAdapter(organizeLists);
        adapter.setOnItemClickListener(new CompanyCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picker mode: the result goes back to whichever activity started this one for a
                // result, and this screen closes.
                if (companyInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("organizeId", organizeLists.get(position).getId());
                    intent.putExtra("companyName", organizeLists.get(position).getCompany_name());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(CompanyCenterActivity.this, CompanyHomeActivity.class);
                    intent.putExtra("organizeId", organizeLists.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getOrganizeList();
        }
    };


    private void getOrganizeList() {
        // The request is tagged with this activity so OkGo can cancel it by tag.
        OkGo.<String>post(ApiConstant.organize_lists).tag(this)
                .params("userId", SPUtils.getUserID())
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
                            JSONObject object = new JSONObject(body);
                            JSONArray jsonArray = object.optJSONArray("data");

                            // The list is cleared before the empty check, so a response with no
                            // "data" array, or an empty one, empties the screen instead of leaving
                            // stale rows.
                            organizeLists.clear();
                            if (jsonArray == null || jsonArray.length() == 0) {
                                refresh_layout.setRefreshing(false);
                                // The arguments mean the data is empty and there are no more
                                // pages, so the footer shows its empty state.
                                recyclerView.loadMoreFinish(true, false);
                                adapter.notifyDataSetChanged();
                                return;
                            }

                            // Gson turns the whole array into OrganizeList objects in one call,
                            // using the gson instance from BaseActivity.
                            organizeLists.addAll(gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<OrganizeList>>() {
                                    }.getType()));
                            adapter.notifyDataSetChanged();

                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Both the dialog and the pull-to-refresh spinner are stopped. The
                        // load-more footer is left as it was.
                        loadingDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                    }
                });

    }


}
