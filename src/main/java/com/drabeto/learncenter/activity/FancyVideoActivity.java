/*
 * Shows a two-column grid of videos, loaded page by page with pull-to-refresh and load more.
 * onCreate builds the grid with FancyVideoAdapter, attaches custom header and footer views, routes
 * XRefreshView's refresh and load-more callbacks into getData and loads page 0. getData shares the
 * page counter with those callbacks. A refresh resets it and replaces the items, a load more
 * advances it and appends, and a failed load more steps it back. A prompt image appears when a
 * refresh returns no data.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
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

public class FancyVideoActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    FancyVideoAdapter fancyVideoAdapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * Index of the last requested page; a refresh sets it back to 0.
     */
    int page=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_video, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("视频好生活");
        // A grid with two spans; with vertical orientation, items fill rows of two and the list
        // scrolls down.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        ArrayList<LifeVideoListDataBean> itemDatas = new ArrayList<>();
        fancyVideoAdapter = new FancyVideoAdapter(this, itemDatas);
        recycleView.setAdapter(fancyVideoAdapter);

        // The adapter shows this footer while the next page is loading.
        fancyVideoAdapter.setCustomLoadMoreView(new CustomFootView(this));
        // 设置是否可以上拉加载更多
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        // 设置刷新完成后头部停留的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getData(true);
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

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });

        // The first load runs as a refresh, so page starts at 0 and the prompt image state is set.
        getData(true);

    }

    private void getData(final boolean isRefresh) {
        Map<String, Object> maps = new HashMap<>();
        if (isRefresh) {
            // For example, with page at 3, a load more sends 4 and a refresh sends 0.
            page = 0;
        } else {
            page = page + 1;
        }
        // Sent as a string, e.g. "4".
        maps.put("page", "" + page);
        HttpMehtod.getInstance().videoLifeList(maps, new IdeaObserver<BaseDataBean<List<LifeVideoListDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<LifeVideoListDataBean>> listData) {
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    // The prompt image changes only on refresh; a null load-more page leaves it as
                    // it was and adds nothing.
                    if (listData.getData() == null) {
                        promptImg.setVisibility(View.VISIBLE);
                        fancyVideoAdapter.notifyDataSetChanged(new ArrayList<LifeVideoListDataBean>());
                    } else {
                        promptImg.setVisibility(View.GONE);
                        fancyVideoAdapter.notifyDataSetChanged((ArrayList<LifeVideoListDataBean>) listData.getData());
                    }
                } else {
                    if (listData.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        // A page shorter than Constant.PAGE_NUM marks the end of the list; a full
                        // page just ends loading so the next can be pulled.
                        if (listData.getData() != null && listData.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // New items are appended after the current ones rather than replacing them.
                    if (listData.getData() != null)
                        fancyVideoAdapter.addAll(listData.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Undoes the increment so a retry asks for the same page again.
                if (!isRefresh) {
                    page = page - 1;
                }
                xRefreshView.stopRefresh();
                // Re-enables load more after a failure so the footer can try again.
                xRefreshView.setLoadComplete(false);
            }
        });
    }

}
