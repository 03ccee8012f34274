/*
 * Shows one paged list in a fragment, and the string passed to newInstance decides the endpoint,
 * row type and adapter: training videos, topic news, or news items, with an optional category
 * filter for the data list. initEvent wires the list once the view exists. startLoad,
 * pull-to-refresh, load-more, a topic tag picked in NewsActivity and a category picked in the
 * popup all lead into getNewsData, sharing the page, tagIds and params state. Each response
 * replaces the list on page 0 or appends to it otherwise, then updates the refresh and load-more
 * indicators. Tapping a row opens a detail screen keyed by that row's id.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.veltanex.veltanex.activity.NewsActivity;
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.veltanex.veltanex.adapter.MoreContentBinder;
import com.veltanex.veltanex.adapter.MoreHeadBinder;
import com.veltanex.veltanex.adapter.NewsItemAdapter;
import com.veltanex.veltanex.adapter.NewsItemSickAdapter;
import com.veltanex.veltanex.adapter.TrainVideoAdapter;
import com.veltanex.veltanex.bean.Category;
import com.veltanex.veltanex.bean.HeadMoreBean;
import com.veltanex.veltanex.bean.NewsItem;
import com.veltanex.veltanex.bean.NewsSick;
import com.veltanex.veltanex.bean.TrainVideo;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.veltanex.veltanex.view.RecycleViewNoLastDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科普视频
 */

public class NewsItemFragment extends BaseFragment {

    /**
     * Bundle keys; newInstance stores only ARG_tag, while onCreate reads both.
     */
    private static final String ARG_id = "arg_id";
    private static final String ARG_tag = "arg_tag";

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Zero-based page sent to the server. Load-more increments it before requesting and a failed
     * request rolls it back, while refresh, a topic change and a category change reset it to 0.
     */
    private int page = 0;
    /**
     * Raised on every getNewsData call. A callback whose captured number no longer matches belongs
     * to an older request and is ignored, so a slow old page cannot overwrite results for a newer
     * filter.
     */
    private int requestSeq;
    private View view;
    /**
     * Request URL for this fragment, and also the key compared against ApiConstant values to
     * choose the adapter, list and detail screen.
     */
    private String citys;
    private String tagIds;//话题标签ID

    /**
     * Filled in place by getNewsData, which then notifies the adapter that initEvent built around
     * the same list.
     */
    private List<NewsItem> newsItems = new ArrayList<>();
    private List<NewsSick> newsSicks = new ArrayList<>();
    private List<TrainVideo> trainVideos = new ArrayList<>();
    /**
     * Category groups from getHeadMoreData, used to build the popup's rows.
     */
    private List<HeadMoreBean> headMoreBeans = new ArrayList<>();
    private List<Object> items;

    private NewsItemAdapter newsItemAdapter;
    private NewsItemSickAdapter newsItemSickAdapter;
    private TrainVideoAdapter trainVideoAdapter;
    private MultiTypeAdapter adapter;

    /**
     * Recreated on each showTypeDialog call; the category click handler dismisses whichever
     * instance is current.
     */
    private PopupWindow popupWindow;

    //更多类别
    private Map<String, String> params = new HashMap<>();


    /**
     * Only the request URL is stored; onCreate reads it into citys.
     */
    public static NewsItemFragment newInstance(String type) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_tag, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is inherited; it is set to this subclass's simple name.
        TAG = this.getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
            tagIds = getArguments().getString(ARG_id);
        }
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void startLoad() {
        // Fetches with whatever page value is current, which is 0 until a listener changes it.
        getNewsData();
    }

    @Override
    protected void initData() {
        // Reuses the cached content view on later calls, but initEvent still runs on every call.
        if (view == null) {
            view = getContentView();
        }
        initEvent();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_news_item;
    }

    @OnClick(R.id.iv_select)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                showTypeDialog();
                break;
        }
    }

    private void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Shared by the topic and default branches; the video branch uses RecycleViewDivider
        // instead.
        RecycleViewNoLastDivider divider = new RecycleViewNoLastDivider(getActivity(), manager.getOrientation(), false);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal));

        recyclerView.setHasFixedSize(false);


        recyclerView.setSwipeItemClickListener(mItemClickListener);

        // Built-in load-more footer, whose state getNewsData sets through loadMoreFinish.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);

        // equals on citys throws if the argument was never set. Each branch binds one adapter, and
        // getNewsData fills only the list behind that adapter.
        if (citys.equals(ApiConstant.material_videoLists)) {
            recyclerView.addItemDecoration(new RecycleViewDivider());
            trainVideoAdapter = new TrainVideoAdapter(trainVideos);
            recyclerView.setAdapter(trainVideoAdapter);
        } else if (citys.equals(ApiConstant.topLine_lists)) {
            //话题标签
            ((NewsActivity) getActivity()).setOnItemClickListener(new NewsActivity.OnItemClickListener() {
                @Override
                public void onItemClick(String tagId) {
                    tagIds = tagId;
                    page = 0;
                    getNewsData();
                }
            });

            recyclerView.addItemDecoration(divider);
            newsItemSickAdapter = new NewsItemSickAdapter(newsSicks);
            recyclerView.setAdapter(newsItemSickAdapter);
        } else {
            // Only the data list loads filter categories, and a successful load reveals the select
            // icon.
            if (citys.equals(ApiConstant.material_dataLists)){
                getHeadMoreData();
            }
            recyclerView.addItemDecoration(divider);
            newsItemAdapter = new NewsItemAdapter(newsItems);
            recyclerView.setAdapter(newsItemAdapter);
        }
    }

    private void getNewsData() {

        // Captures this request's number for the callbacks to compare with requestSeq.
        final int seq = ++requestSeq;
        // POSTs page, tag and any chosen categoryId to citys; tagging with this groups the
        // requests under this fragment in OkGo.
        OkGo.<String>post(citys)
                .tag(this)
                .params("page", page)
                .params("tag", tagIds)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before the staleness check so a superseded request still
                        // closes the dialog it opened.
                        loadingDialog.dismiss();
                        if (seq != requestSeq) {
                            return;
                        }
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            JSONArray optJSONArray = object.optJSONArray("data");
                            // Every branch takes the same steps on its own list: clear on page 0,
                            // stop with an empty, no-more footer when data is missing or empty,
                            // otherwise append the parsed rows and notify.
                            if (citys.equals(ApiConstant.material_videoLists)) {
                                // Clearing happens before the empty check, so a refresh that
                                // returns nothing leaves an empty list rather than stale rows.
                                if (page == 0) {
                                    trainVideos.clear();
                                }
                                if (optJSONArray == null || optJSONArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    // dataEmpty true, hasMore false: the footer reports no more
                                    // data and load-more stops.
                                    recyclerView.loadMoreFinish(true, false);
                                    trainVideoAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // Re-serialises the array so Gson can map it to the typed list.
                                trainVideos.addAll(gson.fromJson(optJSONArray.toString(), new TypeToken<List<TrainVideo>>() {
                                }.getType()));
                                trainVideoAdapter.notifyDataSetChanged();
                            } else if (citys.equals(ApiConstant.topLine_lists)) {
                                if (page == 0) {
                                    newsSicks.clear();
                                }
                                if (optJSONArray == null || optJSONArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    newsItemSickAdapter.notifyDataSetChanged();
                                    return;
                                }
                                newsSicks.addAll(gson.fromJson(optJSONArray.toString(), new TypeToken<List<NewsSick>>() {
                                }.getType()));
                                newsItemSickAdapter.notifyDataSetChanged();
                            } else if (citys.equals(ApiConstant.material_infoLists)) {
                                if (page == 0) {
                                    newsItems.clear();
                                }
                                if (optJSONArray == null || optJSONArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    newsItemAdapter.notifyDataSetChanged();
                                    return;
                                }
                                newsItems.addAll(gson.fromJson(optJSONArray.toString(), new TypeToken<List<NewsItem>>() {
                                }.getType()));
                                newsItemAdapter.notifyDataSetChanged();
                            } else {
                                if (page == 0) {
                                    newsItems.clear();
                                }
                                if (optJSONArray == null || optJSONArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    newsItemAdapter.notifyDataSetChanged();
                                    return;
                                }
                                newsItems.addAll(gson.fromJson(optJSONArray.toString(), new TypeToken<List<NewsItem>>() {
                                }.getType()));
                                newsItemAdapter.notifyDataSetChanged();
                            }

                            // Non-empty page: stops the refresh spinner and leaves load-more
                            // enabled.
                            refresh_layout.setRefreshing(false);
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
                        if (seq != requestSeq) {
                            return;
                        }
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; page 0 stays 0. For example, if page 2 fails, page drops back to 1
                        // and the next scroll asks for 2 again.
                        if (page > 0) {
                            page--;
                        }
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }


    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // position indexes the list behind the active adapter; the same citys checks as
            // initEvent select that list and the detail screen.
            if (citys.equals(ApiConstant.material_videoLists)) {
                Intent intent = new Intent(getActivity(), MaterialVideoDetailActivity.class);
                intent.putExtra(MaterialVideoDetailActivity.VEDIO_KEY, trainVideos.get(position).getId());
                startActivity(intent);
            } else if (citys.equals(ApiConstant.topLine_lists)) {//新闻
                // DataDetailActivity receives the id, the detail URL and the parameter name to
                // send the id under.
                Intent intent = new Intent(getActivity(), DataDetailActivity.class);
                intent.putExtra("newsId", newsSicks.get(position).getId());
                intent.putExtra("url", ApiConstant.topLine_detail);
                intent.putExtra("param", "topLineId");
                startActivity(intent);
            } else if (citys.equals(ApiConstant.material_infoLists)) {//文章
                Intent intent = new Intent(getActivity(), DataDetailActivity.class);
                intent.putExtra("newsId", newsItems.get(position).getId());
                intent.putExtra("url", ApiConstant.material_infoDetail);
                intent.putExtra("param", "infoId");
                startActivity(intent);
            } else if (citys.equals(ApiConstant.material_dataLists)) {//更多
                Intent intent = new Intent(getActivity(), DataDetailActivity.class);
                intent.putExtra("newsId", newsItems.get(position).getId());
                intent.putExtra("url", ApiConstant.material_dataDetail);
                intent.putExtra("param", "dataId");
                startActivity(intent);
            }
        }
    };

    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances before requesting; onError steps back if the request fails.
            page++;
            getNewsData();
        }
    };

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Keeps tagIds and any categoryId in params, so a refresh reloads the current filter.
            page = 0;
            getNewsData();
        }
    };


    private void showTypeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kepu_type, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so back or a tap outside dismisses it, and dismissal
        // triggers the alpha restore below.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, getActivity());
            }
        });
        RecyclerView typeList = view.findViewById(R.id.recyclerView);
        typeList.setNestedScrollingEnabled(false);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        typeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateUI(typeList);
        // Dims the activity window to half alpha while the popup shows; onDismiss sets it back to
        // 1.
        VeltanexUtil.changeWindowAlfa(0.5f, getActivity());
        // Anchored to the bottom centre of the window that contains iv_select.
        popupWindow.showAtLocation(iv_select, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //获取更多类别目录
    private void getHeadMoreData() {

        // Unpaged: the whole category list arrives in one response and is appended to
        // headMoreBeans.
        OkGo.<String>post(ApiConstant.material_dataCategory)
                .tag(this)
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
                            // getJSONArray throws when data is missing; the catch then leaves the
                            // select icon as it was.
                            JSONArray jsonArray = object.getJSONArray("data");
                            headMoreBeans.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<HeadMoreBean>>() {
                            }.getType()));
                            // Shown only once categories have parsed.
                            iv_select.setVisibility(View.VISIBLE);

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


    /**
     * update
     */
    private void updateUI(RecyclerView trimRecyclerView) {
        // @formatter:off

        adapter = new MultiTypeAdapter();

        // Category entries render as headers with the white type colour; HeadMoreBean entries are
        // the selectable content.
        MoreHeadBinder headBinder = new MoreHeadBinder();
        headBinder.setTypeColor(getResources().getColor(R.color.white));
        adapter.register(Category.class, headBinder);

        MoreContentBinder contentBinder = new MoreContentBinder();
        contentBinder.setEnterType("news");
        // Picking a category closes the popup, stores its id in params for every later request,
        // and reloads from page 0.
        contentBinder.setOnItemClickListener(new MoreContentBinder.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                popupWindow.dismiss();
                page = 0;
                params.put("categoryId", id);
                getNewsData();
            }
        });
        adapter.register(HeadMoreBean.class, contentBinder);

        // Each bean yields two rows, a Category header with its name followed by the bean itself;
        // three beans give six rows alternating header and content.
        items = new ArrayList<>();
        for (int i = 0; i < headMoreBeans.size(); i++) {
            items.add(new Category(headMoreBeans.get(i).getCategory_name()));
            items.add(headMoreBeans.get(i));
        }
        adapter.setItems(items);

        // @formatter:on
        trimRecyclerView.setAdapter(adapter);
    }

}
