/*
 * Shows a two-column, pull-to-refresh grid of life video items that load one page at a time.
 * newInstance stores the isMy string in the arguments, onCreate reads it back, and getData sends
 * it as userId when it is not empty. onCreateView builds the grid and adapter, hooks refresh and
 * load-more to getData and starts with a refresh. getData keeps the page counter; on a response it
 * replaces the adapter's items for a refresh, or appends them and decides whether more pages
 * remain.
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
import com.drabeto.learncenter.adapter.FancyVideoAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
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

public class FancyPicFragment extends Fragment {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    FancyVideoAdapter fancyVideoAdapter;


    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Stays empty unless an argument is given, and while it is empty no userId is sent.
     */
    String isMy = "";
    int page = 0;
    /**
     * An empty or null string gives the same requests as having no argument, because getData
     * checks it with TextUtils.isEmpty.
     */
    public static FancyPicFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy",isMy);
        FancyPicFragment fragment = new FancyPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fancy_pic,container,false);
        ButterKnife.bind(this,view);

        // Two items per row: this manager lays out a grid, whatever its variable name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(),2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        ArrayList<LifeVideoListDataBean> itemDatas = new ArrayList<>();
        fancyVideoAdapter = new FancyVideoAdapter(getActivity(), itemDatas);
        recycleView.setAdapter(fancyVideoAdapter);
        fancyVideoAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity())); // 设置刷新头
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getData(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
                getData(false);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        // The first load runs as a refresh, so it starts at page 0.
        getData(true);
        return view;
    }

    /**
     * Example: page is 0 after the first load; load-mores send 1 and then 2, and a pull-down
     * resets the counter to 0 before sending. The callbacks capture isRefresh, so each response is
     * handled as its own kind.
     */
    private void getData( final boolean isRefresh) {

        Map<String,String> maps = new HashMap<String,String>();
        if (isRefresh) {
            page = 0;
        }else {
            // onFail rolls the counter back, so the next load-more asks for this page again.
            page++;
        }
        maps.put("page",""+page);
        if (!TextUtils.isEmpty(isMy)) {
            maps.put("userId",""+isMy);
        }
        HttpMehtod.getInstance().videoLifeList(maps,new IdeaObserver<BaseDataBean<List<LifeVideoListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<LifeVideoListDataBean>> listBaseDataBean) {

                // A refresh ends the header and reopens paging. Null data leaves the current items
                // as they are rather than clearing them.
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    if (listBaseDataBean.getData() != null) {
                        fancyVideoAdapter.notifyDataSetChanged((ArrayList<LifeVideoListDataBean>) listBaseDataBean.getData());
                    }
                }else {

                    // A load-more closes paging on null data or on a page shorter than
                    // Constant.PAGE_NUM; otherwise it only stops the footer so the next pull can
                    // fetch again.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    }else {
                        if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        }else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // Items are appended after the footer state is set, so a short final page
                    // still shows its items.
                    if (listBaseDataBean.getData() != null) {
                        fancyVideoAdapter.addAll(listBaseDataBean.getData());
                    }
                }

            }

            @Override
            public void onFail(int errorCode) {
                // Both kinds of failure end the header and keep load-more open, so the user can
                // retry either one.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

}
