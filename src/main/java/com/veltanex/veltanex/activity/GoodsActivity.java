/*
 * Shows a two-column, paged list of goods fetched from the server, filtered by location and type.
 * onCreate binds the views, sets up the list, then requests the type list and the first goods
 * page. The page counter and the params map are shared by every goods request. Pull-to-refresh and
 * each filter change reset the page to 0, load-more raises it, and a failed load lowers it again.
 * The response handler replaces the list when the page is 0 and appends to it otherwise.
 */
package com.veltanex.veltanex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.GoodsListAdapter;
import com.veltanex.veltanex.bean.Goods;
import com.veltanex.veltanex.bean.GoodsType;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Zero-based page index sent with each goods request; when it is 0 the response replaces the
     * list instead of being appended.
     */
    private int page = 0;
    private List<Goods> goods = new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;
    /**
     * Filter entries are never removed, so they build up: picking a location and then a type sends
     * both keys on every later request.
     */
    private Map<String, String> params = new HashMap<>();
    private List<GoodsType> goodsTypes = new ArrayList<>();
    private String typeId;
    private PopupWindowCity popupWindowCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // Binding must run before initViews, which uses the bound fields; initViews must run
        // before getGoodsDatas so the adapter exists when the response arrives.
        ButterKnife.bind(this);
        initCommonHead("闲置物品");
        initViews();
        getTypesData();
        getGoodsDatas();
    }

    private void initViews() {
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new RecycleViewDivider());
        // Shows the library's default footer at the list end, whose state loadMoreFinish updates
        // after each response.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        // The adapter holds this same goods list instance, so changing goods and then calling
        // notifyDataSetChanged updates the display.
        goodsListAdapter = new GoodsListAdapter(goods);
        recyclerView.setAdapter(goodsListAdapter);

    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request; onGoodsLoadFailed lowers it again, so a failed page is
            // retried with the same number.
            page++;
            getGoodsDatas();
        }
    };
    /**
     * 下拉刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reset so the response clears the list before adding the first page.
            page = 0;
            getGoodsDatas();
        }
    };

    @OnClick({R.id.ll_place, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_place:
                // The popup is created once and reused, and its callback is registered only at
                // creation.
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String autoCity, String locationId) {
                            // Replaces any earlier location; the page reset makes the filtered
                            // result replace the current list.
                            params.put("locationId", locationId);
                            page = 0;
                            getGoodsDatas();
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
            case R.id.ll_type:
                showPickerView();
                break;
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Rejects an out-of-range index; for example, when goodsTypes is still empty
                // because the type request has not returned, every index is rejected.
                if (options1 < 0 || options1 >= goodsTypes.size()) {
                    return;
                }
                typeId = goodsTypes.get(options1).getId();
                params.put("type", typeId);
                page = 0;
                getGoodsDatas();
            }
        }).setTitleText("类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Names are added in the same order as goodsTypes, so the picked index options1 maps
        // straight back to its type.
        List<String> type = new ArrayList<>();
        for (int i = 0; i < goodsTypes.size(); i++) {
            type.add(goodsTypes.get(i).getClassify_name());
        }
        pvOptions.setPicker(type);
        pvOptions.show();
    }

    private void getTypesData() {

        // Adds the types to goodsTypes without clearing it first, so each call appends another
        // full set.
        OkGo.<String>post(ApiConstant.goods_typeLists)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseBody = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getJSONArray throws if "data" is missing or not an array; the catch
                            // below then leaves goodsTypes as it was, keeping any items added
                            // before a bad entry.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("id");
                                String classify_name = object.getString("classify_name");
                                GoodsType item = new GoodsType(id, classify_name, "", "");
                                goodsTypes.add(item);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void getGoodsDatas() {
        // The filter map is sent first, then the current page number.
        OkGo.<String>post(ApiConstant.goods_lists)
                .tag(this)
                .params(params)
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
                        String responseBody = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // optJSONArray returns null when "data" is missing or not an array,
                            // and that case is handled below instead of throwing.
                            JSONArray data = jsonObject.optJSONArray("data");
                            // Clearing happens before the empty check, so a refresh that returns
                            // no items leaves an empty list on screen.
                            if (page == 0) {
                                goods.clear();
                            }
                            if (data == null || data.length() == 0) {
                                refresh_layout.setRefreshing(false);
                                // Tells the list this page had no data and there is nothing more
                                // to load.
                                recyclerView.loadMoreFinish(true, false);
                                goodsListAdapter.notifyDataSetChanged();
                                return;
                            }

                            List<Goods> goodsList = gson.fromJson(data.toString(), new TypeToken<List<Goods>>() {
                            }.getType());

                            goods.addAll(goodsList);
                            goodsListAdapter.notifyDataSetChanged();
                            refresh_layout.setRefreshing(false);
                            // Marks the page as not empty and allows another load-more.
                            recyclerView.loadMoreFinish(false, true);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            onGoodsLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        onGoodsLoadFailed();
                    }
                });
    }

    private void onGoodsLoadFailed() {
        // Only positive pages are lowered: a failed load of page 2 sets page back to 1, while a
        // failed refresh stays at 0.
        if (page > 0) {
            page--;
        }
        refresh_layout.setRefreshing(false);
        // Resets the load-more footer so the user can scroll again and retry.
        recyclerView.loadMoreFinish(false, true);
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }


}
