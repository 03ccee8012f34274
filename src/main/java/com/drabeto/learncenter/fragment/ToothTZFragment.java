/*
 * Shows a paginated, vertically scrolling list of TzDataBean items from HttpMehtod.tZList,
 * optionally limited to one user by the "isMy" argument passed to newInstance. onCreate reads that
 * argument, and onCreateView binds the layout and calls initView. initView builds the list,
 * adapter and XRefreshView listener and requests the first page. getDatas moves the shared page
 * counter, sends the request, and then replaces the adapter data on a refresh or appends to it on
 * a load-more. Unlike a collection list it sends no token, and only a null reply counts as empty.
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
import com.drabeto.learncenter.adapter.ToothTZAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TzDataBean;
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

public class ToothTZFragment extends Fragment {

    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Built in initView over mData; a refresh replaces its data and a load-more appends.
     */
    ToothTZAdapter adapter;
    ArrayList<TzDataBean> mData;
    /**
     * Zero-based page sent to the server: reset to 0 on refresh, raised by one before each
     * load-more and lowered again if that load-more fails.
     */
    int page = 0;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * When non-empty, sent as userId to restrict the list; stays "" when no arguments were set.
     */
    String isMy = "";

    /**
     * Stores isMy in the arguments Bundle so onCreate can read it back, including when the
     * fragment is recreated from those arguments.
     */
    public static ToothTZFragment newInstance(String isMy) {

        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        ToothTZFragment fragment = new ToothTZFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null if the key is absent, and getDatas treats null the same as ""
        // because it uses TextUtils.isEmpty.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        // Must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        mData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new ToothTZAdapter(getActivity(), mData);
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        // Only onRefresh() and onLoadMore() act; the other callbacks are empty.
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
        // Loads page 0 as soon as the view is created.
        getDatas(true);
    }

    /**
     * True resets to page 0 and replaces the list; false asks for the next page and appends. After
     * pages 0 and 1 have loaded, a load-more sends page 2.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();

        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");
        // Without a user id the request carries only the page.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("userId", isMy);
        }
        HttpMehtod.getInstance().tZList(map, new IdeaObserver<BaseDataBean<List<TzDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<TzDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    // Skips all UI updates if the views were unbound before the reply arrived.
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Only a null list shows the prompt image; an empty list hides the image
                        // and leaves the adapter empty.
                        if (listBaseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<TzDataBean>());
                        } else {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<TzDataBean>) listBaseDataBean.getData());
                        }

                    }
                } else {
                    if (xRefreshView == null) {
                        return;
                    }
                    // Null data, or fewer items than Constant.PAGE_NUM, marks loading as complete;
                    // a full page resets load complete to false. With PAGE_NUM 10, for example, 3
                    // items end paging and 10 keep it open.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.setLoadComplete(false);
                        }
                    }

                    // Any non-null list is passed to addAll, even an empty one.
                    if (listBaseDataBean.getData() != null) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Restores the page++ of a failed load-more so a retry asks for the same page; a
                // failed refresh leaves page at 0.
                if (!isRefresh) {
                    page--;
                }
                // After any failure the header stops and load-more stays enabled.
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }
        });
    }
}
