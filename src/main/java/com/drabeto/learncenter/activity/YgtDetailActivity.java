/*
 * Shows a paged list of items for the classifyId from the launching intent, with pull-to-refresh
 * and load-more through XRefreshView, and links to the add, gallery and video screens. onResume
 * and a pull-down call getData(true), which resets page to 0 and replaces the adapter's list.
 * Load-more calls getData(false), which moves page forward and appends the results. page is the
 * state shared between these calls.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.YgtListAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtListDataBean;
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

public class YgtDetailActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    YgtListAdapter ygtListAdapter;
    /**
     * Overwritten in onCreate with the intent extra, which can be null.
     */
    String classifyId = "";
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Zero-based index of the page last requested.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        classifyId = getIntent().getStringExtra("classifyId");
        initToolbar("项目");
        setRight("添加项目", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YgtDetailActivity.this, YGTAddActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
            }
        });
        initRcycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page, so items added on the add screen show up when the
        // user comes back.
        getData(true);
    }

    private void initRcycleView() {
        ArrayList<YgtListDataBean> itemDatas = new ArrayList<>();
        // The adapter also receives classifyId.
        ygtListAdapter = new YgtListAdapter(this, itemDatas,  classifyId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(ygtListAdapter);
        ygtListAdapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        // Keeps the refresh header pinned for 1000 ms after a refresh.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getData(true);
            }

            // The boolean variant does nothing; pull-down refresh is handled by the no-argument
            // onRefresh.
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getData(false);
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

    private void getData(final boolean isRefresh) {
        HashMap maps = new HashMap();

        maps.put("classifyId", classifyId);
        // page changes before the request is sent, and onFail steps a load-more back.
        if (isRefresh) {
            // Example: after a refresh page is 0; two load-mores send pages 1 and 2; if page 2
            // fails, page drops back to 1, so the next load-more asks for 2 again.
            page = 0;
        } else {
            page++;
        }
        // Sent as a string.
        maps.put("page", "" + page);
        HttpMehtod.getInstance().ygtDetailList(maps, new IdeaObserver<BaseDataBean<List<YgtListDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<YgtListDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    // If xRefreshView has been cleared, the refresh result is dropped and the
                    // adapter is left unchanged.
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // Re-enables load-more, which a short earlier page may have ended.
                        xRefreshView.setLoadComplete(false);
                        if (listBaseDataBean.getData() == null) {
                            // A null data field empties the list instead of keeping the old rows.
                            ygtListAdapter.notifyDataSetChanged(new ArrayList<YgtListDataBean>());
                        } else {
                            LogUtil.MyLog("listBaseDataBean", "=======listBaseDataBean=" + listBaseDataBean.getData().size());
                            ygtListAdapter.notifyDataSetChanged((ArrayList<YgtListDataBean>) listBaseDataBean.getData());
                        }
                    }

                } else {
                    // A null page or one shorter than Constant.PAGE_NUM marks loading complete,
                    // which stops further load-more calls; a full page only ends the footer's
                    // spinner so the user can load again.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null) {
                        // New rows are appended after the existing ones.
                        ygtListAdapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Both the refresh and the load-more indicators are stopped, because this callback
                // serves both kinds of request.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    /**
     * Both image views come here, and the view's id chooses which screen opens; each screen
     * receives the same classifyId.
     */
    @OnClick({R.id.galary_img, R.id.video_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.galary_img:
                Intent intent = new Intent(YgtDetailActivity.this, YgtGalleryActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
                break;
            case R.id.video_img:
                intent = new Intent(YgtDetailActivity.this, YgtVideoActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
                break;
        }
    }
}
