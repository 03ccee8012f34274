/*
 * Shows the user's purchase records in a pull-to-refresh list, fetched one page at a time through
 * HttpMehtod.ygtRecoder. page holds the last page number requested. getDatas moves it before the
 * request and puts it back on failure, so after an error the next pull-up asks for the same page.
 * A refresh replaces the adapter's list and shows promptImg when the result is empty, while a
 * load-more appends. A page shorter than Constant.PAGE_NUM is treated as the last one and turns
 * further loading off.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtRecordDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders. The only thing the app sells is the 易沟通 membership (YgtPayActivity), so the orders
 * are its purchase records (user/sygt), one server page at a time: pull down reloads page 0, pull
 * up appends the next page.
 */
public class MyOrderActivity extends BaseActivity {

    XRefreshView xRefreshView;
    View promptImg;
    CommonRecycleViewAdapter<YgtRecordDataBean> adapter;
    /**
     * Zero-based number of the last page requested.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order, getResources().getColor(R.color.toolbar_color));
        initToolbar("我的订单");
        xRefreshView = findViewById(R.id.xRefreshView);
        promptImg = findViewById(R.id.prompt_img);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecycleViewAdapter<YgtRecordDataBean>(this, R.layout.activity_ygt_record_item, new ArrayList<YgtRecordDataBean>()) {
            @Override
            public void bindView(CustomViewHold holder, YgtRecordDataBean item, int position) {
                ((TextView) holder.getView(R.id.time)).setText(item.getPay_time());
                ((TextView) holder.getView(R.id.price_num)).setText(item.getPrice());
            }
        };
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                getDatas(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        // The first load on opening takes the same path as a pull-down.
        getDatas(true);
    }

    /** @param isRefresh true: reload from page 0; false: the next page. */
    private void getDatas(final boolean isRefresh) {
        // prevPage lets a failed refresh restore the page it replaced. For example, with page 3 a
        // failed refresh goes back to 3, so the next pull-up still asks for 4.
        final int prevPage = page;
        page = isRefresh ? 0 : page + 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        HttpMehtod.getInstance().ygtRecoder(map, new IdeaObserver<BaseDataBean<List<YgtRecordDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<YgtRecordDataBean>> result) {
                List<YgtRecordDataBean> list = result.getData();
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // A null list counts as empty. Any answer shorter than a full page turns
                    // pull-up off; if PAGE_NUM were 10, a 7-row first page would end loading.
                    xRefreshView.setLoadComplete(list == null || list.size() < Constant.PAGE_NUM);
                    // A copy is handed over because the adapter keeps the list it receives by
                    // reference and later appends to it.
                    adapter.notifyDataSetChanged(list == null ? new ArrayList<YgtRecordDataBean>() : new ArrayList<>(list));
                    promptImg.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A full page only stops the footer and leaves pull-up on; a short or null
                    // page marks the end.
                    if (list == null || list.size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (list != null) {
                        adapter.addAll(list);
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (isRefresh) {
                    page = prevPage;
                    xRefreshView.stopRefresh();
                } else {
                    // Undoes the step taken in getDatas, so the same page is retried.
                    page--;
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }
}
