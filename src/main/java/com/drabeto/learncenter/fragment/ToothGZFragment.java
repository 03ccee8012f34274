/*
 * Shows a paged list of followed entries. It uses the same refresh and load-more flow as the other
 * list fragments, but has no empty-state image. initView sets up the list and the refresh
 * container and triggers the first load. getDatas keeps the page counter in step with refresh,
 * load-more and failure, and requests followList. A null xRefreshView in the callbacks means the
 * view was unbound, so the callbacks then leave the views alone.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.ToothGZAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.GzListDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注
 */

public class ToothGZFragment extends Fragment {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * The adapter is created empty in initView and is filled only from followList responses.
     */
    ToothGZAdapter adapter;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    public ToothGZFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs right after binding, because it dereferences recycleView and xRefreshView.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new ToothGZAdapter(getActivity(), new ArrayList<>());
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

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
        });

        // The first load runs as a refresh of page 0.
        getDatas(true);
    }

    /**
     * Page index for followList. It is reset to 0 on refresh, incremented for each load-more and
     * decremented when a load-more fails.
     */
    int page = 0;

    /**
     * Sends the page as a string and then updates the list. For example, after a refresh, a
     * load-more sends "1", and if it fails page returns to 0 so the next attempt again sends "1".
     */
    private void getDatas(boolean isRefresh) {
        Map map = new HashMap();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", "" + page);
        // Unlike the other two list fragments, this observer is built with its no-argument
        // constructor.
        HttpMehtod.getInstance().followList(map, new IdeaObserver<BaseDataBean<List<GzListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<GzListDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Null data clears the list instead of showing a prompt, since this layout
                        // binds no empty-state image.
                        if (listBaseDataBean.getData() == null) {

                            adapter.notifyDataSetChanged(new ArrayList<>());
                        } else {
                            adapter.notifyDataSetChanged((ArrayList<GzListDataBean>) listBaseDataBean.getData());
                        }
                    }
                } else if (xRefreshView != null) {

                    // Null data or a page shorter than Constant.PAGE_NUM ends paging; a full page
                    // only stops the current load so another pull-up can follow.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    // Items are appended only when the response carries data.
                    if (listBaseDataBean.getData() != null)
                        adapter.addAll(listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {
                // This rolls back the increment only for a load-more, since a refresh had already
                // set page to 0.
                if (!isRefresh) {
                    page--;
                }
                // Both indicators are reset after a failure so the user can pull again.
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }
        });
    }


}
