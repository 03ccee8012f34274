/*
 * Shows a vertical list of news items fetched page by page through topListNews, with pull-down
 * refresh and pull-up load-more. onCreateView binds the views, builds the list, adapter and
 * refresh listener, and starts the first load itself. getAccount serves both gestures: a refresh
 * resets the page counter to 0 and replaces the list, while a load-more advances it and appends.
 * The response callbacks share the page field and views with the fragment and check xRefreshView
 * for null, as onDestroyView may unbind the views first.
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
import com.drabeto.learncenter.adapter.TopNewsAdapter;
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
 * @des:资料
 **/

public class TopNewsFragment extends Fragment {

    /**
     * Package-private so the binder class in the same package can assign it; null before binding
     * and after onDestroyView.
     */
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    TopNewsAdapter newsAdapter;
    public TopNewsFragment() {

    }

    /**
     * Zero-based index of the last page requested.
     */
    int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material, container, false);
        // Everything below dereferences the bound views, so binding must happen first.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        newsAdapter = new TopNewsAdapter(getActivity(), new ArrayList<TopNewsDataBean>());
        recycleView.setAdapter(newsAdapter);
        newsAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        //设置刷新view
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Only this no-argument overload reloads; the boolean one below is empty.
            @Override
            public void onRefresh() {

                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getAccount(true);

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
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

        // Initial load, repeated whenever the view is recreated, so the list starts again from
        // page 0 each time.
        getAccount(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getAccount(final boolean isRefresh) {
        Map maps = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // The page number is the only parameter; no token or user id goes with this request.
        maps.put("page", page + "");

        HttpMehtod.getInstance().topListNews(maps,
                new IdeaObserver<BaseDataBean<List<TopNewsDataBean>>>(getActivity(), true) {
                    @Override
                    public void onSuccess(BaseDataBean<List<TopNewsDataBean>> listBaseDataBean) {
                        // On refresh, setLoadComplete(false) reopens load-more; the branch does
                        // nothing if the view is already gone.
                        if (isRefresh) {
                            if (TopNewsFragment.this.xRefreshView != null) {
                                TopNewsFragment.this.xRefreshView.stopRefresh();
                                TopNewsFragment.this.xRefreshView.setLoadComplete(false);
                                // Only null data shows the prompt image; an empty list hides it
                                // and leaves the list empty. The cast needs the parsed list to be
                                // an ArrayList.
                                if (listBaseDataBean.getData() == null) {
                                    promptImg.setVisibility(View.VISIBLE);
                                    newsAdapter.notifyDataSetChanged(new ArrayList<TopNewsDataBean>());

                                } else {
                                    promptImg.setVisibility(View.GONE);
                                    newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());
                                }
                            }
                        } else if (TopNewsFragment.this.xRefreshView != null) {
                            // Paging ends on null data or fewer than Constant.PAGE_NUM items; with
                            // a PAGE_NUM of 10, 4 items end it and 10 just stop the footer for
                            // another pull-up.
                            if (listBaseDataBean.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) { //判断数据是否加载完，不足一页则没有更多
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore(); // 自行控制 加载更多  失败的话setLoadComplete（false） 继续让用户刷新
                            }
                            // Appended after the footer state is set; an empty page adds nothing.
                            if (listBaseDataBean.getData() != null) {
                                newsAdapter.addAll(listBaseDataBean.getData());
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode) {
                        // Only a load-more is rolled back: a failed page 3 returns to 2, so the
                        // next pull-up requests 3 again; a failed refresh leaves 0.
                        if (!isRefresh) {
                            page--;
                        }
                        if (TopNewsFragment.this.xRefreshView == null) {
                            return;
                        }
                        // Stops the header and reopens load-more so either gesture can be retried.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                    }

        });
    }

}
