/*
 * Lists the users being followed, one page at a time, from HttpMehtod.myFollowList, with
 * pull-to-refresh and load-more. Each row's callback calls cancelFollow with that row's followed
 * user id, and a successful cancel reloads the list from page 0. onCreateView only binds and
 * configures the views. Loading starts when setUserVisibleHint reports the fragment visible, or
 * from the refresh listener. getDatas shares the page counter between refresh and load-more, and
 * rolls it back when a load-more fails.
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
import com.drabeto.learncenter.adapter.FollowMyAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.FollowDataBean;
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
 * 科协 我关注的人
 */

public class MyFollowFragment extends Fragment {
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * Created in initView with an empty list; getDatas replaces or appends its items.
     */
    FollowMyAdapter adapter;
    ArrayList<String> mData;
    /**
     * Zero-based index of the last page requested; refresh sets it to 0 and load-more adds 1.
     */
    int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        // Must run after bind, because initView uses the bound views.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Every time the fragment becomes visible it reloads page 0, so switching back to it refreshes
     * the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            getDatas(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new FollowMyAdapter(getActivity(), new ArrayList<FollowDataBean>());
        adapter.setFollowing(true);
        // A row's callback sends that row's followed user id to cancelFollow.
        adapter.setOnClickCallBack(new FollowMyAdapter.OnClickCallBack() {
            @Override
            public void onClickCallBack(FollowDataBean item) {
                cancelFollow(item.getFollowed_user_id());
            }
        });
        recycleView.setAdapter(adapter);

        // Footer view the adapter shows while the next page is loading.
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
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
    }

    /**
     * Sends the id as tUserId. On success the list reloads from page 0, so the unfollowed user
     * drops out of it. A failure leaves the list unchanged.
     */
    private void cancelFollow(String user_id) {

        Map<String, String> map = new HashMap<>();
        map.put("tUserId", user_id);
        HttpMehtod.getInstance().cancelFollow(map, new IdeaObserver<BaseDataBean>(getActivity(), true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                getDatas(true);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }


    /**
     * Example: a refresh sends page 0, and a load-more then sends page 1. If page 1 fails, the
     * counter returns to 0, so the next load-more retries page 1.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // Only the page goes into the request; this list sends no user fields.
        map.put("page", page + "");
        HttpMehtod.getInstance().myFollowList(map, new IdeaObserver<BaseDataBean<List<FollowDataBean>>>() {
                    @Override
                    public void onSuccess(BaseDataBean<List<FollowDataBean>> listBaseDataBean) {
                        if (isRefresh) {
                            if (xRefreshView != null) {
                                xRefreshView.stopRefresh();
                                // Clears any earlier end-of-list state, so load-more works again
                                // after a refresh.
                                xRefreshView.setLoadComplete(false);
                                // A null data field shows the prompt image and empties the list; a
                                // non-null empty list hides the prompt.
                                if (listBaseDataBean.getData() == null) {
                                    promptImg.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged(new ArrayList<FollowDataBean>());
                                } else {
                                    promptImg.setVisibility(View.GONE);
                                    // The cast only succeeds when the parsed list is an ArrayList,
                                    // the type the adapter method takes.
                                    adapter.notifyDataSetChanged((ArrayList<FollowDataBean>) listBaseDataBean.getData());
                                }
                            }
                        } else {
                            // With the view gone nothing is updated, and page keeps its advanced
                            // value.
                            if (xRefreshView == null) {
                                return;
                            }
                            if (listBaseDataBean.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                // A full page only stops the footer's loading state, so another
                                // load-more is possible.
                                xRefreshView.stopLoadMore();
                            }
                            if (listBaseDataBean.getData() != null) {
                                // New rows are appended after the current ones, even on the last
                                // page.
                                adapter.addAll(listBaseDataBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // Only load-more advanced the counter, so only load-more undoes it.
                        if (!isRefresh) {
                            page--;
                        }
                        // Resets both the refresh and the end-of-list state so the user can try
                        // again.
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                            xRefreshView.setLoadComplete(false);
                        }
                    }
                }
        );
    }


}
