/*
 * Lists the posts of the user whose id and token are stored in SPUtils, and lets that user delete
 * them. The kind of post is forum, goods, recruitment or training, chosen by which ApiConstant URL
 * the citys argument equals. initData binds the views, installs that kind's adapter with a delete
 * callback, and fetches page 0. Refresh and load-more reset or advance page and repeat the fetch.
 * Each delete opens a confirmation dialog, then posts the item id under a kind-specific key to
 * that kind's delete URL, and removes the row at the stored position when the status is 200.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.MyPublishActAdapter;
import com.veltanex.veltanex.adapter.MyPublishAdapter;
import com.veltanex.veltanex.adapter.MyPublishGoodsAdapter;
import com.veltanex.veltanex.adapter.MyPublishJobAdapter;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.bean.MyPublishAct;
import com.veltanex.veltanex.bean.MyPublishForum;
import com.veltanex.veltanex.bean.MyPublishGoods;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishItemFragment extends BaseFragment {
    private static final String ARG_tag = "arg_tag";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private View view;
    /**
     * Request URL and kind selector. Only ApiConstant.user_forum, user_goods, user_recruit and
     * user_myTrain get an adapter.
     */
    private String citys;
    /**
     * Zero-based page index shared by the listeners and the callbacks; onError steps it back after
     * a failed load-more.
     */
    private int page = 0;
    /**
     * Only the adapter that matches citys is created; the other three stay null.
     */
    private MyPublishAdapter myPublishAdapter;
    private MyPublishGoodsAdapter myPublishGoodsAdapter;
    private MyPublishJobAdapter myPublishJobAdapter;
    private MyPublishActAdapter myPublishActAdapter;
    /**
     * Each list is owned here and passed to its adapter, so the fetch and delete callbacks change
     * it in place and then notify.
     */
    private List<MyPublishForum> forums = new ArrayList<>();
    private List<MyPublishGoods> goods = new ArrayList<>();
    private List<Job.DataBean> jobs = new ArrayList<>();
    private List<MyPublishAct> acts = new ArrayList<>();

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advanced before the fetch so the request and its callback use the page being loaded.
            page += 1;
            getMyPublishDatas();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Page 0 makes the success callback clear the current list before it adds results.
            page = 0;
            getMyPublishDatas();
        }
    };

    public static PublishItemFragment newInstance(String citys) {
        PublishItemFragment fragment = new PublishItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, citys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();

        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }

    /**
     * Left empty because this fragment starts loading from initData.
     */
    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        initViews();
        // This first fetch runs with page 0, so the chosen kind's list is cleared and then filled.
        getMyPublishDatas();
    }

    private void initViews() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);

        refresh_layout.setOnRefreshListener(mRefreshListener);

        // Each branch pairs an adapter with the id key and delete URL that deleteData posts.
        // deleteData also uses the key to decide which list to change after a successful delete.
        if (citys.equals(ApiConstant.user_forum)) {
            myPublishAdapter = new MyPublishAdapter(forums);
            myPublishAdapter.setDeleteCallBack(new MyPublishAdapter.DeleteCallBack() {
                @Override
                public void deleteCallBack(String id, int position) {
                    showDialog(id, "forumId", ApiConstant.forum_del, position);
                }
            });
            recyclerView.setAdapter(myPublishAdapter);
        } else if (citys.equals(ApiConstant.user_goods)) {
            myPublishGoodsAdapter = new MyPublishGoodsAdapter(goods);
            myPublishGoodsAdapter.setDeleteCallBack(new MyPublishGoodsAdapter.DeleteCallBack() {
                @Override
                public void deleteCallBack(String id, int position) {
                    showDialog(id, "goodsId", ApiConstant.goods_del, position);
                }
            });
            recyclerView.setAdapter(myPublishGoodsAdapter);
        } else if (citys.equals(ApiConstant.user_recruit)) {
            myPublishJobAdapter = new MyPublishJobAdapter(jobs);
            myPublishJobAdapter.setDeleteCallBack(new MyPublishJobAdapter.DeleteCallBack() {
                @Override
                public void deleteCallBack(String id, int position) {
                    showDialog(id, "recruitId", ApiConstant.recruit_del, position);
                }
            });
            recyclerView.setAdapter(myPublishJobAdapter);
        } else if (citys.equals(ApiConstant.user_myTrain)) {
            myPublishActAdapter = new MyPublishActAdapter(acts);
            myPublishActAdapter.setDeleteCallBack(new MyPublishActAdapter.DeleteCallBack() {
                @Override
                public void deleteCallBack(String id, int position) {
                    showDialog(id, "trainId", ApiConstant.user_delTrain, position);
                }
            });
            recyclerView.setAdapter(myPublishActAdapter);
        }
    }

    private void getMyPublishDatas() {
        // page goes in as a string because the parameter map holds String values; token and userId
        // come from SPUtils.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        map.put("page", page + "");
        OkGo.<String>post(citys)
                .tag(this)
                .params(map)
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
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // These branches must match initViews, because each one notifies the
                            // adapter that exists only for its kind.
                            if (citys.equals(ApiConstant.user_forum)) {
                                // Clearing on page 0 comes before the emptiness check, so a
                                // refresh that returns nothing leaves an empty list.
                                if (page == 0) {
                                    forums.clear();
                                }
                                // In this fragment, a missing "data" array and an empty one both
                                // end paging through loadMoreFinish(true, false) and return early,
                                // which skips the shared finish below.
                                if (jsonArray != null && jsonArray.length() != 0) {
                                    forums.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<MyPublishForum>>() {
                                    }.getType()));
                                    myPublishAdapter.notifyDataSetChanged();
                                } else {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    myPublishAdapter.notifyDataSetChanged();
                                    return;
                                }

                            } else if (citys.equals(ApiConstant.user_goods)) {
                                if (page == 0) {
                                    goods.clear();
                                }
                                // Same end-of-list rule as the forum branch, written as an early
                                // return.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    myPublishGoodsAdapter.notifyDataSetChanged();
                                    return;
                                }
                                goods.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<MyPublishGoods>>() {
                                }.getType()));
                                myPublishGoodsAdapter.notifyDataSetChanged();
                            } else if (citys.equals(ApiConstant.user_recruit)) {
                                if (page == 0) {
                                    jobs.clear();
                                }
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    myPublishJobAdapter.notifyDataSetChanged();
                                    return;
                                }
                                jobs.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<Job.DataBean>>() {
                                }.getType()));
                                myPublishJobAdapter.notifyDataSetChanged();
                            } else if (citys.equals(ApiConstant.user_myTrain)) {
                                if (page == 0) {
                                    acts.clear();
                                }
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    myPublishActAdapter.notifyDataSetChanged();
                                    return;
                                }
                                acts.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<MyPublishAct>>() {
                                }.getType()));
                                myPublishActAdapter.notifyDataSetChanged();
                            }
                            // Reached after a non-empty page, or when citys matches no kind, in
                            // which case no list changes. Either way load-more stays open.
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);

                        } catch (JSONException e) {
                            // Malformed JSON is logged, and the refresh and load-more state
                            // are ended.
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // For example, a failed load of page 3 sets page to 2, so the next
                        // load-more requests page 3 again.
                        if (page > 0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * Builds a sure/cancel dialog with the title hidden and fixed confirmation text. Only the sure
     * button calls deleteData, and both buttons close the dialog.
     */
    private void showDialog(String id, String typekey, String url, int position) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
        rxDialogSureCancel.getContentView().setText("是否确定删除");
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id, key, URL and position are the values captured when the row's delete
                // callback fired.
                deleteData(id, typekey, url, position);
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.cancel();
            }
        });

        rxDialogSureCancel.show();
    }

    /**
     * Sends token, userId and the item id under typekey to the delete URL of that kind.
     */
    private void deleteData(String id, String typekey, String url, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        map.put(typekey, id);
        OkGo.<String>post(url)
                .tag(this)
                .params(map)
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
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            // Only status 200 removes the row. The server's "msg" is shown as a
                            // success toast for status 200 and an error toast otherwise. A missing
                            // "status" or "msg" throws JSONException, which is only logged.
                            if (status == 200) {
                                // position is the adapter index captured when the dialog opened,
                                // so the row removed is whichever one sits at that index when the
                                // response arrives.
                                if (typekey.equals("forumId")) {
                                    forums.remove(position);
                                    myPublishAdapter.notifyDataSetChanged();
                                } else if (typekey.equals("goodsId")) {
                                    goods.remove(position);
                                    myPublishGoodsAdapter.notifyDataSetChanged();
                                } else if (typekey.equals("recruitId")) {
                                    jobs.remove(position);
                                    myPublishJobAdapter.notifyDataSetChanged();
                                } else if (typekey.equals("trainId")) {
                                    acts.remove(position);
                                    myPublishActAdapter.notifyDataSetChanged();
                                }

                            }
                            if (status == 200) {
                                RxToast.success(jsonObject.getString("msg"));
                            } else {
                                RxToast.error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // A network failure shows a fixed error toast and leaves the list
                        // unchanged.
                        RxToast.error("删除失败");
                    }
                });
    }

    @Override
    protected int setContentView() {
        // Uses the fragment_item layout, which holds the refresh layout and recycler view bound
        // below.
        return R.layout.fragment_item;
    }
}
