/*
 * Shows a paged, pull-to-refresh list of training applications from HttpMehtod.myTrain.
 * newInstance stores the isMy argument and onCreate reads it. onCreateView binds the views, wires
 * the adapter and refresh listener, and loads page 0. All loading goes through getDatas. A refresh
 * resets the page counter and replaces the adapter's items. Load-more advances the counter and
 * appends, and a failed load-more steps the counter back. The callbacks check xRefreshView for
 * null, because onDestroyView unbinds the views while a request may still be pending.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.TrainApplyAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  培训 -》 我的培训申请 列表
 */

public class MyApplyTrainApplyFragment extends Fragment {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Created in onCreateView; getDatas replaces its items on refresh and appends to them on
     * load-more.
     */
    TrainApplyAdapter trainVideoAdapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * Stays empty unless the arguments carry a value; only a non-empty value adds token and userId
     * to each request.
     */
    String isMy = "";

    public MyApplyTrainApplyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_train_apply, container, false);
        ButterKnife.bind(this, view);
        // The list starts empty; the first getDatas call fills it.
        ArrayList<TrainApplyListDataBean> itemDatas = new ArrayList<>();

        trainVideoAdapter = new TrainApplyAdapter(getActivity(), itemDatas);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//布局方向

        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);
        // Footer view the adapter shows while the next page is loading.
        trainVideoAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        // Enables pull-up loading, which reaches onLoadMore below.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                // A pull-down always restarts from page 0.
                getDatas(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests the page after the last one requested.
                getDatas(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        // Runs every time the view is created, so a recreated view also starts again at page 0.
        getDatas(true);
        return view;
    }

    /**
     * Keeps isMy in the arguments Bundle rather than a field, so the fragment manager restores it
     * when it recreates the fragment.
     */
    public static MyApplyTrainApplyFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        MyApplyTrainApplyFragment fragment = new MyApplyTrainApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the no-arg constructor; isMy then
        // keeps its empty default.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    /**
     * Zero-based index of the last page requested; both the refresh and the load-more paths change
     * it.
     */
    int page = 0;

    /**
     * Example: the first load sends page 0, and two load-mores send 1 and then 2. If page 2 fails,
     * page drops back to 1, so the next load-more asks for 2 again.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // TextUtils.isEmpty is true for both null and "", so either value sends no user
        // credentials.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("token", SPUtils.getToken());
            map.put("userId", SPUtils.getUserID());
        }
        // The request map holds only strings, so the page number goes as its decimal text.
        map.put("page", page + "");
        HttpMehtod.getInstance().myTrain(map, new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>() {
                    @Override
                    public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> listBaseDataBean) {

                        if (isRefresh) {
                            if (xRefreshView != null) {
                                xRefreshView.stopRefresh();
                                // Clears any earlier end-of-list state, so load-more works again
                                // after a refresh.
                                xRefreshView.setLoadComplete(false);
                                // Only a null data field shows the prompt image; a non-null empty
                                // list hides it and shows an empty list.
                                if (listBaseDataBean.getData() == null) {
                                    promptImg.setVisibility(View.VISIBLE);
                                    trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());
                                } else {
                                    promptImg.setVisibility(View.GONE);
                                    // The adapter method takes an ArrayList, so the cast only
                                    // succeeds when the parsed list is one.
                                    trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>) listBaseDataBean.getData());
                                }
                            }
                        } else {
                            // With the view gone nothing is updated, but page keeps its new value.
                            if (xRefreshView == null) return;
                            if (listBaseDataBean.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                // A full page only stops the footer's loading state, so another
                                // load-more can follow.
                                xRefreshView.stopLoadMore();
                            }
                            // Items are appended even when the page is the last one.
                            if (listBaseDataBean.getData() != null) {
                                trainVideoAdapter.addAll(listBaseDataBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // Only load-more advanced the counter, so only load-more undoes it; the
                        // same page is asked for next time.
                        if (!isRefresh) page--;
                        if (xRefreshView == null) return;
                        xRefreshView.stopRefresh();
                        // Re-enables load-more after a failure of either kind.
                        xRefreshView.setLoadComplete(false);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later network callbacks rely on the null checks on xRefreshView.
        ButterKnife.unbind(this);
    }


}
