/*
 * Shows a paged, pull-to-refresh list of activities. onCreate sets up an empty vertical list
 * backed by FancyActivityAdapter, attaches custom header and footer views to XRefreshView, routes
 * its refresh and load-more callbacks into getDatas, then loads the first page. getDatas keeps the
 * current page in the page field. A refresh resets it to 0 and replaces the list, a load more
 * advances it and appends, and a failed load more steps it back so the same page is asked for
 * again.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.FancyActivityAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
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

public class FancyMoveActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    FancyActivityAdapter trainVideoAdapter;
    /**
     * Index of the last requested page; it defaults to 0, which is the first page.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_move, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("活动列表");
        ArrayList<TrainApplyListDataBean> itemDatas=new ArrayList<>();
        trainVideoAdapter=new FancyActivityAdapter(this,itemDatas);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);

        // The adapter shows this footer while the next page is loading.
        trainVideoAdapter.setCustomLoadMoreView(new CustomFootView(this));
        // 设置是否可以上拉加载更多
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        // 设置刷新完成后头部停留的时间
        xRefreshView.setPinnedTime(1000);

        // Only onRefresh() and onLoadMore do work; the other callbacks are left empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
                getDatas(false);
            }


            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });

        getDatas(true);
    }

    private void getDatas(final boolean isRefresh) {
        Map<String,Object> map=new HashMap<>();
        // For example, after pages 0 and 1 have loaded, page is 1: a load more sends 2 and a
        // refresh sends 0.
        if(isRefresh){
            page=0;
        }else {
            page=page+1;
        }
        // Sent as an Integer; FancyVideoActivity sends its page as a String.
        map.put("page",page);
        HttpMehtod.getInstance().activityList(map, new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> listData) {
                if(isRefresh){
                    // stopRefresh ends the header animation, and setLoadComplete(false) re-enables
                    // load more after an earlier end-of-list.
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    // A null refresh result clears the list rather than keeping stale items.
                    if(listData.getData()==null){
                        trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());
                    }else {
                        trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>)listData.getData());
                    }
                }else {
                    if(listData.getData()==null){
                        xRefreshView.setLoadComplete(true);
                    }else {
                        // A page shorter than Constant.PAGE_NUM is treated as the last one, so the
                        // footer switches to load complete. A full page only ends the loading
                        // state, so another can be pulled.
                        if(listData.getData()!=null && listData.getData().size()<Constant.PAGE_NUM){
                            xRefreshView.setLoadComplete(true);
                        }else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // Appends after the footer state is set; a null page adds nothing.
                    if (listData.getData()!=null)trainVideoAdapter.addAll(listData.getData());
                }

            }

            @Override
            public void onFail(int errorCode) {
                // Refresh and load-more failures both stop the header and re-enable loading, so
                // the user can retry either way.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if(!isRefresh){
                    // Steps back so a retry asks for the same page, e.g. page 2 fails, page
                    // becomes 1, and the next load more sends 2 again.
                    page=page-1;
                }
            }
        });
    }
}
