/*
 * Shows a paged, pull-to-refresh list of activity applications from HttpMehtod.myHdApplyList,
 * rendered by FancyActivityAdapter. newInstance stores isMy in the arguments, and onCreate reads
 * it back. onCreateView binds the views, wires the adapter and listener, and loads page 0.
 * getDatas resets or advances the shared page counter, then replaces or appends the adapter's
 * items when the reply arrives. Its success callback first returns if the views have been unbound,
 * which covers both the refresh and the load-more paths.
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
import com.drabeto.learncenter.adapter.FancyActivityAdapter;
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
 *  培训 -》 我的活动申请
 */

public class MyHdApplyFragment extends Fragment {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Created in onCreateView; on refresh getDatas replaces its items, and on load-more it
     * appends.
     */
    FancyActivityAdapter trainVideoAdapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * Stays empty unless set from the arguments; only a non-empty value adds token and userId to
     * requests.
     */
    String isMy = "";

    public MyHdApplyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_train_apply, container, false);
        ButterKnife.bind(this, view);
        // Starts empty; the first getDatas call fills it.
        ArrayList<TrainApplyListDataBean> itemDatas = new ArrayList<>();

        trainVideoAdapter = new FancyActivityAdapter(getActivity(), itemDatas);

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
                // Asks for the page after the last one requested.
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
        // Runs each time the view is created, so a recreated view starts again at page 0.
        getDatas(true);
        return view;
    }

    /**
     * isMy goes into the arguments Bundle, so it comes back when the fragment manager recreates
     * the fragment.
     */
    public static MyHdApplyFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        MyHdApplyFragment fragment = new MyHdApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-arg constructor has null arguments and keeps the empty isMy.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    /**
     * Zero-based index of the last page requested, shared by the refresh and load-more paths.
     */
    int page = 0;

    /**
     * Example: the first load sends page 0, then load-mores send 1 and 2. If page 2 fails, page
     * becomes 1 again, so the next load-more re-requests 2.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // TextUtils.isEmpty treats null and "" alike, so neither sends user credentials.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("token", SPUtils.getToken());
            map.put("userId", SPUtils.getUserID());
        }
        // Sent as decimal text because the request map holds only strings.
        map.put("page", page + "");
        HttpMehtod.getInstance().myHdApplyList(map, new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>() {
                    @Override
                    public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> listBaseDataBean) {
                        // Once the views are unbound, neither branch updates anything; a
                        // load-more's page increment still stands.
                        if (xRefreshView == null) {
                            return;
                        }
                        if (isRefresh) {
                            xRefreshView.stopRefresh();
                            // Clears any earlier end-of-list state, so load-more works again after
                            // a refresh.
                            xRefreshView.setLoadComplete(false);
                            // Only a null data field shows the prompt image; a non-null empty list
                            // hides it.
                            if (listBaseDataBean.getData() == null) {
                                promptImg.setVisibility(View.VISIBLE);
                                trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());
                            } else {
                                promptImg.setVisibility(View.GONE);
                                // The cast only succeeds when the parsed list is an ArrayList,
                                // which the adapter method requires.
                                trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>) listBaseDataBean.getData());
                            }
                        } else {
                            if (listBaseDataBean.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                // A full page only stops the footer's loading state, so a further
                                // load-more can run.
                                xRefreshView.stopLoadMore();
                            }
                            if (listBaseDataBean.getData() != null) {
                                trainVideoAdapter.addAll(listBaseDataBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // Only load-more advanced the counter, so only load-more rolls it back.
                        // This happens before the view check, so it applies even after unbinding.
                        if (!isRefresh) page--;
                        if (xRefreshView == null) {
                            return;
                        }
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
        // Nulls the bound views; the callbacks' null checks on xRefreshView depend on this.
        ButterKnife.unbind(this);
    }


}
