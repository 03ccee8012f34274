/*
 * Shows entries fetched through collectList with type 5 as a vertical list with pull-to-refresh
 * and load-more paging. onCreateView binds the views, and initView builds the adapter, wires the
 * XRefreshView listener and fires the first request. Both gestures end in getDatas, which keeps
 * the page counter and fills the adapter from the response. The callbacks test xRefreshView for
 * null because onDestroyView unbinds every bound field, so a reply that lands after the view is
 * gone leaves the screen alone.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.CollectToothTZAdapter;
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

public class ToothTzCollectFragment extends Fragment {
    /**
     * Overwritten in onCreate when arguments exist; Bundle.getString returns null if the "isMy"
     * key is absent.
     */
    String isMy = "";//是否是我发的文档


    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Index of the last page requested. It is 0 after a refresh and is advanced before each
     * load-more request, so until that reply arrives it is one ahead of what is shown.
     */
    int page = 0;
    CollectToothTZAdapter adapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;


    public ToothTzCollectFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        // initView runs on every view creation, so coming back to this fragment builds a fresh,
        // empty adapter and reloads from page 0.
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
        adapter = new CollectToothTZAdapter(getActivity(), datas);
        recycleView.setAdapter(adapter);
        //fotter
        CustomFootView footView = new CustomFootView(getActivity());
        adapter.setCustomLoadMoreView(footView);
        //header
        xRefreshView.setPullLoadEnable(true);
        CustomHeaderView headerView = new CustomHeaderView(getActivity());
        xRefreshView.setCustomHeaderView(headerView);
        xRefreshView.setPinnedTime(1000);
        // Only the no-argument onRefresh and onLoadMore do work; the remaining callbacks are
        // empty.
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
        // The first load uses the refresh path, so page starts at 0.
        getDatas(true);
    }


    private void getDatas(final boolean isRefresh) {
        // Every value goes in as a string, which is why page is concatenated to text. type is
        // fixed at 5 here; ToothWdCollectFragment sends 4 to the same call.
        Map map = new HashMap();
        if (isRefresh) {
            // Example: a refresh sends page 0, and two load-mores then send 1 and 2. If the second
            // one fails, onFail brings page back to 1, so the next load-more sends 2 again.
            page = 0;
        } else {
            page = page + 1;
        }
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        map.put("type", "5");
        HttpMehtod.getInstance().collectList(map, new IdeaObserver<BaseDataBean<List<CollectDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<CollectDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // Clearing load-complete here lets paging resume even if an earlier short
                        // page had ended it.
                        xRefreshView.setLoadComplete(false);
                        // A null or empty first page shows the prompt image and empties the list.
                        // Otherwise the rows are replaced, and the cast requires the returned list
                        // to be an ArrayList at runtime.
                        if (listBaseDataBean.getData() != null&&listBaseDataBean.getData().size()>0) {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<CollectDataBean>) listBaseDataBean.getData());
                        } else {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<CollectDataBean>());
                        }
                    }
                } else {
                    if (xRefreshView == null) {
                        return;
                    }
                    // The end of the data is read from the page size. A null list, or one shorter
                    // than Constant.PAGE_NUM, marks loading complete. A full page only stops the
                    // footer spinner, so another load-more can follow.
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

            // Both refresh and load-more failures end here. Load-complete is reset to false so
            // load-more can fire again. A failed load-more steps page back so that page is asked again.
            @Override
            public void onFail(int errorCode) {
                if (!isRefresh) {
                    page = page - 1;
                }
                // The rollback above runs even when the view is already gone, so page stays in
                // step with the last page actually received.
                if (xRefreshView == null) {
                    return;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
}
