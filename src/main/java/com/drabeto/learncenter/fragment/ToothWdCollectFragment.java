/*
 * Shows entries fetched through collectList with type 4 as a vertical list with pull-to-refresh
 * and load-more paging. onCreateView binds the views, and initView builds the adapter, wires the
 * XRefreshView listener and starts the first request. Both gestures end in getDatas, which owns
 * the page counter and feeds the adapter from the response. Unlike the other list fragments, this
 * one reads no arguments and has no prompt image.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.ToothCollectWDAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CollectDataBean;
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

public class ToothWdCollectFragment extends Fragment {


    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Index of the last page requested. It is reset to 0 on refresh and advanced before each
     * load-more request goes out.
     */
    int page = 0;
    ToothCollectWDAdapter adapter;

    public ToothWdCollectFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        // initView runs on every view creation, giving each new view an empty adapter and a fresh
        // page-0 load.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initView() {

        xRefreshView.setPullRefreshEnable(true);
        //recycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        ArrayList<CollectDataBean> datas = new ArrayList<>();
        adapter = new ToothCollectWDAdapter(getActivity(), datas);
        recycleView.setAdapter(adapter);
        //fotter
        CustomFootView footView = new CustomFootView(getActivity());
        adapter.setCustomLoadMoreView(footView);
        //header
        xRefreshView.setPullLoadEnable(true);
        CustomHeaderView headerView = new CustomHeaderView(getActivity());
        xRefreshView.setCustomHeaderView(headerView);
        xRefreshView.setPinnedTime(1000);
        // Only the no-argument onRefresh and onLoadMore do work; the rest are empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
        // The first load takes the refresh path, so page starts at 0.
        getDatas(true);
    }


    private void getDatas(final boolean isRefresh) {
        Map map = new HashMap();
        // Example: a refresh sends page 0, and then load-mores send 1 and 2. If the request for 2
        // fails, page drops back to 1 and the next load-more asks for 2 again.
        if (isRefresh) {
            page = 0;
        } else {
            page = page + 1;
        }
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        // Values go in as strings. type 4 separates this list from ToothTzCollectFragment, which
        // sends 5 to the same call.
        map.put("type", "4");
        HttpMehtod.getInstance().collectList(map, new IdeaObserver<BaseDataBean<List<CollectDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<CollectDataBean>> listBaseDataBean) {
                // Checked once up front, so neither branch touches the views after onDestroyView
                // has unbound them.
                if (xRefreshView == null) {
                    return;
                }
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Clearing load-complete lets paging resume even if an earlier short page had
                    // ended it.
                    xRefreshView.setLoadComplete(false);
                    // The adapter is updated only for a non-empty page, so a refresh that returns
                    // nothing keeps the rows already shown. The cast requires an ArrayList at
                    // runtime.
                    if (listBaseDataBean.getData() != null&&listBaseDataBean.getData().size()>0) {
                        adapter.notifyDataSetChanged((ArrayList<CollectDataBean>) listBaseDataBean.getData());
                    }
                } else {
                    // A null list, or one shorter than Constant.PAGE_NUM, marks the end of the
                    // data. A full page just stops the load-more indicator so another can follow.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null) {
                        if (listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // Rows are appended only when the page holds any.
                    if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() > 0) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }

            }

            // Clears both the refresh and load-more states. A failed load-more steps page back so
            // the same page is requested again.
            @Override
            public void onFail(int errorCode) {
                if (!isRefresh) {
                    page = page - 1;
                }
                // The rollback above happens even when the view is gone, keeping page in step with
                // the last page received.
                if (xRefreshView == null) {
                    return;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
}
