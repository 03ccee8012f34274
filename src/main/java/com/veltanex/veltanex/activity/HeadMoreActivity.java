/*
 * Lists material categories, each shown as a header row followed by its content row. initViews
 * registers one binder per item class on a MultiTypeAdapter, then fetches the categories once. The
 * success callback appends the parsed categories to headMoreBeans, and updateUI flattens them into
 * the adapter's item list. The advice row opens the advice screen when a user ID is stored and the
 * login screen otherwise.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.MoreContentBinder;
import com.veltanex.veltanex.adapter.MoreHeadBinder;
import com.veltanex.veltanex.bean.Category;
import com.veltanex.veltanex.bean.HeadMoreBean;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.activity.AdviceActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadMoreActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Only appended to; with no refresh on this screen, it is filled once per onCreate.
     */
    private List<HeadMoreBean> headMoreBeans = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Rebuilt from scratch on each updateUI call, alternating Category headers and HeadMoreBean
     * entries.
     */
    private List<Object> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_more);
        ButterKnife.bind(this);
        initCommonHead("更多");

        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        MoreHeadBinder moreHeadBinder = new MoreHeadBinder();
        moreHeadBinder.setTypeColor(getResources().getColor(com.vondear.rxui.R.color.black));
        // The adapter picks a binder by each item's class, so Category objects render as headers
        // and HeadMoreBean objects as content rows.
        adapter.register(Category.class, moreHeadBinder);
        MoreContentBinder moreContentBinder = new MoreContentBinder();
        moreContentBinder.setEnterType("more");
        adapter.register(HeadMoreBean.class, moreContentBinder);
        recyclerView.setAdapter(adapter);

        // Fetching only after the binders are registered and the adapter is attached means
        // updateUI always has a ready adapter.
        getHeadMoreData();
    }

    private void getHeadMoreData() {
        PostRequest request = OkGo.<String>post(ApiConstant.material_dataCategory).tag(this);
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
                    // getJSONArray throws JSONException when "data" is missing; the catch leaves
                    // the list as it was, and the dialog has already been dismissed.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    headMoreBeans.addAll((List<HeadMoreBean>) gson.fromJson(jsonArray.toString(), new TypeToken<List<HeadMoreBean>>() {
                    }.getType()));
                    updateUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    private void updateUI() {
        items = new ArrayList<>();
        // Two categories A and B give [Category(A), A, Category(B), B], so four rows.
        for (int i = 0; i < headMoreBeans.size(); i++) {
            items.add(new Category(headMoreBeans.get(i).getCategory_name()));
            items.add(headMoreBeans.get(i));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_advice)
    public void onViewClicked() {
        // A non-empty stored user ID counts as logged in; any other value sends the user to the
        // login screen.
        if (!SPUtils.getUserID().equals("")) {
            Intent intent = new Intent(this,AdviceActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
