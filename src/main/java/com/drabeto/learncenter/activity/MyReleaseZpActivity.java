/*
 * Shows the current user's published positions in a paged pull-to-refresh list and lets an item be
 * deleted. onCreate binds the views, wires InviteAdapter and XRefreshView, then requests page 0.
 * Pull-down and load-more both go through getDatas, and both share the page counter: refresh
 * resets it and replaces the list, while load-more advances it and appends. Deleting an item sends
 * its id and, on success, reloads from page 0.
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
import com.drabeto.learncenter.adapter.InviteAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.InviteDataBean;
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

public class MyReleaseZpActivity extends BaseActivity{

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Index of the last page requested; 0 is the first page, so the first load-more asks for page
     * 1.
     */
    private int page = 0;
    InviteAdapter adapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_zp, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("我发布的职位");
        xRefreshView.setPullLoadEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; its rows come only from getDatas, and its delete callback
        // routes to delInvite.
        adapter = new InviteAdapter(MyReleaseZpActivity.this, new ArrayList<InviteDataBean>());
        adapter.setOnclickCallBack(new InviteAdapter.OnclickCallBack() {
            @Override
            public void delete(InviteDataBean item) {
                delInvite(item);
            }
        });
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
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
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
                getDatas(false);

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        // The initial load runs as a refresh, so the first screen shows page 0 and load-more is
        // re-enabled.
        getDatas(true);
    }

    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        // Every list request carries the stored token and user id alongside the page number.
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        // page is updated before the request is sent; a failed load-more steps it back.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");
        HttpMehtod.getInstance().inviteList(map, new IdeaObserver<BaseDataBean<List<InviteDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<InviteDataBean>> listBaseDataBean) {
                // A refresh replaces the whole list and clears any earlier "no more data" state,
                // so load-more works again.
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    // Only a null data field counts as empty and shows the prompt image; a
                    // non-null empty list hides the image and shows no rows.
                    if (listBaseDataBean.getData() == null) {
                        adapter.notifyDataSetChanged(new ArrayList<InviteDataBean>());
                        promptImg.setVisibility(View.VISIBLE);

                    } else {
                        promptImg.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged((ArrayList<InviteDataBean>) listBaseDataBean.getData());
                    }

                } else {
                    // Load-more ends paging when data is null or shorter than a full page. For
                    // example, with Constant.PAGE_NUM at 10, a reply of 7 items appends them and
                    // marks loading complete, while a reply of 10 items only stops the footer so
                    // another page can be requested.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);

                    } else if (listBaseDataBean.getData() != null &&
                            listBaseDataBean.getData().size() < Constant.PAGE_NUM
                            ) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null) {
                        adapter.addAll(listBaseDataBean.getData());
                    }

                }
            }

            @Override
            public void onFail(int errorCode) {
                // Refresh and load-more failures both stop the header and enable load-more again;
                // a failed load-more also returns page to the last page loaded.
                if (!isRefresh) {
                    page--;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
    /**
     * Deletes one posting by its id, then on success refetches from page 0 so the list and page
     * counter match the server; a failed delete changes nothing on screen.
     */
    private void delInvite(InviteDataBean inviteDataBean){
        Map<String, String> map = new HashMap<String, String>();
        map.put("recruitId", inviteDataBean.getId());
        HttpMehtod.getInstance().delInvite(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                getDatas(true);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
