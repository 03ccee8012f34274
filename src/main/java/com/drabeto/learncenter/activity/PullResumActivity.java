/*
 * Shows a paged list of PullResumeDataBean items, with pull-to-refresh and load-more handled by
 * XRefreshView. onCreate sets up a vertical RecyclerView with an empty adapter, attaches the
 * refresh listener and starts a first refresh. recieveResume is the only loader: it moves the
 * shared page counter, requests that page and, on success, either replaces the adapter's contents
 * or appends to them. It also tells XRefreshView whether more pages remain.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.PullResumeAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.PullResumeDataBean;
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
 * 我投递的简历
 */
public class PullResumActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    PullResumeAdapter pullResumeAdapter;
    /**
     * Zero-based page index shared by refresh and load-more; only recieveResume changes it.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_resum, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("我投递的简历");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        pullResumeAdapter = new PullResumeAdapter(this, new ArrayList<PullResumeDataBean>());
        recycleView.setAdapter(pullResumeAdapter);
        pullResumeAdapter.setCustomLoadMoreView(new CustomFootView(this));

        // Load-more is switched on here; recieveResume later closes it at the last page and
        // reopens it on each refresh or failure.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }


            @Override
            public void onLoadMore(boolean isSilence) {
                recieveResume(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");

            }


            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                recieveResume(true);
            }

            @Override
            public void onRelease(float direction) {

            }


            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

        });
        // The first load goes through the refresh path so page starts at 0 and an empty result
        // shows the prompt image.
        recieveResume(true);

    }

    public void recieveResume(final boolean isRefresh) {
        Map map = new HashMap();
        // For example, a refresh sends "0", and two load-mores after it send "1" and then "2".
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");
        HttpMehtod.getInstance().deliverResume(map, new IdeaObserver<BaseDataBean<List<PullResumeDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<PullResumeDataBean>> listBaseDataBean) {
                LogUtil.MyLog("recieveResume", "========recieveResume==="
                        + (listBaseDataBean.getData() == null ? 0 : listBaseDataBean.getData().size()));
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // Passing false reopens load-more in case an earlier load-more had reached
                        // the end.
                        xRefreshView.setLoadComplete(false);
                        // A null or empty first page shows promptImg and clears the list.
                        if (listBaseDataBean.getData() == null || listBaseDataBean.getData().size() == 0) {
                            promptImg.setVisibility(View.VISIBLE);
                            pullResumeAdapter.notifyDataSetChanged(new ArrayList<PullResumeDataBean>());
                        } else {
                            promptImg.setVisibility(View.GONE);
                            pullResumeAdapter.notifyDataSetChanged((ArrayList<PullResumeDataBean>) listBaseDataBean.getData());
                        }
                    }
                } else {
                    // A null page, or one with fewer items than Constant.PAGE_NUM, marks the end
                    // so no further load-more fires. A full page only stops the footer, and any
                    // non-null page is appended, including a short last one.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null) {
                        pullResumeAdapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (!isRefresh) {
                    // A failed load-more hands its page back so the next load-more asks again.
                    page--;
                }
                // Both kinds of failure stop the refresh header and leave load-more open for
                // another try.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
}
