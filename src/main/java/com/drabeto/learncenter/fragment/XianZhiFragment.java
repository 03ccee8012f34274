/*
 * Shows goods items in a two-column grid with pull-to-refresh and paged loading. The list can be
 * limited to one user when an id is passed in. newInstance stores that id in the arguments, and
 * onCreate reads it into isMy. onCreateView then sets up the grid, adapter and XRefreshView
 * listener, and triggers the first request. getDatas builds the page and optional userId
 * parameters, calls HttpMehtod, and either replaces or extends the adapter's content depending on
 * whether the call was a refresh. Callbacks stop touching views after onDestroyView unbinds them.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.UnusedGoodsAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.GoodsDataBean;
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

public class XianZhiFragment extends Fragment {
    /**
     * Id sent as userId. An empty value sends no userId at all.
     */
    String isMy = "";
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    UnusedGoodsAdapter adapter;
    /**
     * Created with the fragment rather than with the view, so each adapter built in onCreateView
     * receives this same list object.
     */
    ArrayList itemDatas = new ArrayList<>();
    /**
     * Page index, counted from 0, of the latest request. Refresh resets it and load-more advances
     * it.
     */
    int page;

    /**
     * Keeps the id in the arguments Bundle so that onCreate can read it back into isMy.
     */
    public static XianZhiFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        XianZhiFragment fragment = new XianZhiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, and isMy then keeps its empty
        // default.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xianzhi, container, false);
        ButterKnife.bind(this, view);
        // Two items per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new UnusedGoodsAdapter(getActivity(), itemDatas);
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

        // Loads page 0 as soon as the view exists.
        getDatas(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, and the request callbacks check for that before touching them.
        ButterKnife.unbind(this);
    }

    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // Example: after a refresh and two load-mores page is 2, and the next refresh sends page 0
        // again.
        if (isRefresh) {
            page = 0;
        } else {
            page += 1;
        }
        map.put("page", "" + page);
        // The filter is added only for a non-empty id, so an empty isMy requests goods without a
        // userId.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("userId", "" + isMy);
        }
        HttpMehtod.getInstance().unUserGoods(map, new IdeaObserver<BaseDataBean<List<GoodsDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<GoodsDataBean>> data) {
                // A reply that arrives after the view was destroyed finds xRefreshView null and is
                // dropped.
                if (xRefreshView == null) {
                    return;
                }
                if (isRefresh && data.getData() != null)
                    adapter.notifyDataSetChanged((ArrayList<GoodsDataBean>) data.getData());
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Turns load-more back on in case an earlier short page had ended it.
                    xRefreshView.setLoadComplete(false);
                    if (data.getData() != null)
                        adapter.notifyDataSetChanged((ArrayList<GoodsDataBean>) data.getData());
                } else {
                    // Null data or a page shorter than Constant.PAGE_NUM ends paging. A full page
                    // just stops the footer spinner so another load-more can follow.
                    if (data.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (data.getData() != null && data.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (data.getData() != null)
                        adapter.addAll(data.getData());
                }
            }


            @Override
            public void onFail(int errorCode) {
                // Rolls page back so the failed page is requested again next time. This happens
                // even when the view is already gone.
                if (!isRefresh) {
                    page -= 1;
                }
                if (xRefreshView == null) {
                    return;
                }
                // Ends whichever pull was active and keeps load-more available for a retry.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
}
