/*
 * Shows a paged news list that loads on creation, reloads on pull-down and appends on pull-up. The
 * refresh-listener callbacks and the initial call all go through getAccount, which adjusts the
 * shared page counter, requests that page and then updates the adapter and the refresh container's
 * state. The view fields are bound in onCreateView and unbound in onDestroyView, so the response
 * callbacks check xRefreshView for null before touching the views.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.NewsDetailActivity;
import com.drabeto.learncenter.adapter.DataAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TopNewsDataBean;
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
 * 首页-资讯
 */

public class NewsFragment extends Fragment {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    DataAdapter newsAdapter;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Index of the last page requested. A refresh resets it to 0, each load-more raises it by one,
     * and a failed load-more lowers it again.
     */
    int page = 0;
    @Bind(R.id.prompt_img)
    ImageView promptImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_material, container, false);
        // Binding must happen before the setup below, because every following line dereferences
        // the bound views.
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        // The adapter starts empty and is filled only by the responses handled in getAccount; item
        // taps open NewsDetailActivity.
        newsAdapter = new DataAdapter(getActivity(), new ArrayList<>());
        newsAdapter.setDetailClass(NewsDetailActivity.class);
        recycleView.setAdapter(newsAdapter);
        newsAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        // Keeps the refresh header pinned for 1000 ms after a refresh finishes.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                // Pull-down reloads from the first page.
                getAccount(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up asks for the page after the current one.
                getAccount(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // The first load runs as a refresh, so the list opens at page 0.
        getAccount(true);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the asynchronous callbacks in getAccount test
        // xRefreshView for null.
        ButterKnife.unbind(this);
    }


    /**
     * Computes the page number, sends it as a string under the key "page" to listNews and applies
     * the result. With isRefresh the list is replaced; otherwise the items are appended. For
     * example, after a refresh page is 0, a load-more sends "1", and if that request fails page
     * drops back to 0 so the next load-more asks for "1" again.
     */
    private void getAccount(boolean isRefresh) {
        Map map = new HashMap();
        if (isRefresh) {
            page=0;
        }else {
            page++;
        }
        map.put("page", "" + page);
        HttpMehtod.getInstance().listNews(map, new IdeaObserver<BaseDataBean<List<TopNewsDataBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseDataBean<List<TopNewsDataBean>> listBaseDataBean) {
                if (isRefresh && listBaseDataBean.getData() != null)
                    newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());
                if (isRefresh) {//刷新

                    // A null field means the view was destroyed while the request was in flight,
                    // so no view is touched.
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // A refresh reopens loading more, even if an earlier page had marked the
                        // list as complete.
                        xRefreshView.setLoadComplete(false);
						// With null data the empty-state image is shown and the list is cleared;
						// otherwise the image is hidden and the list is replaced with the new
						// items.
						if (listBaseDataBean.getData() == null) {
							promptImg.setVisibility(View.VISIBLE);
							 newsAdapter.notifyDataSetChanged(new ArrayList<>());
						}else {
							promptImg.setVisibility(View.GONE);
							newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());
						}
                    }
                } else {
                    // The callback returns early when the view has already been unbound.
                    if (xRefreshView == null) return;

                    // Null data or a page shorter than Constant.PAGE_NUM means there is nothing
                    // more to load, so the footer is marked complete. A full page only stops the
                    // current load so the next pull-up can fetch further.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    // Appending happens after the footer state is set and is skipped for null
                    // data.
                    if (listBaseDataBean.getData() != null)
                        newsAdapter.addAll(listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {
                    // Undoes the increment made for this load-more, so the failed page is
                    // requested again next time.
                    if (!isRefresh) page--;
                    if (xRefreshView == null) return;
                    // Both the refresh and the load-more indicators are reset, whichever request
                    // failed.
                    xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        
            }
        });
    }
}
