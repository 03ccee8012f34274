/*
 * Shows comment notifications in a pull-to-refresh list that loads pages from the server. onCreate
 * binds the views and sets a ReplyCommentAdapter on a vertical RecyclerView. It registers an
 * XRefreshView listener whose refresh and load-more callbacks both call getDatas, then loads the
 * first page. getDatas and its network callback share the page counter. A refresh resets the
 * counter to 0 and replaces the rows, while a load-more advances it and appends. The prompt image
 * is shown only when a refresh returns null data.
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
import com.drabeto.learncenter.adapter.ReplyCommentAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.MsgCommentDataBean;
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
 * 描述：评论通知的消息
 */
public class MsgCommentActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    ReplyCommentAdapter msgCommentAdapter;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_comment, getResources().getColor(R.color.toolbar_color));
        // Binding has to follow setContentView, because the @Bind fields are looked up in the
        // layout it inflates. It must also come before any use of recycleView or xRefreshView
        // below.
        ButterKnife.bind(this);
        initToolbar("评论我的消息");
        // The adapter starts with an empty list, and rows arrive only through getDatas.
        msgCommentAdapter = new ReplyCommentAdapter(this, new ArrayList<MsgCommentDataBean>());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(msgCommentAdapter);
        msgCommentAdapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Only this no-argument onRefresh and onLoadMore start a request; the other callbacks
            // in this listener do nothing.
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
        // The first load is made as a refresh, so page starts at 0 and the prompt image logic
        // runs.
        getDatas(true);
    }

    /**
     * Index of the last page requested, counted from 0, and shared between getDatas and its
     * callbacks.
     */
    int page = 0;

    /**
     * Sends one request with map {page: n}. For example, after a refresh (page 0), two load-mores
     * send pages 1 and 2. If the page 2 request fails, onFail moves page back to 1, so the next
     * load-more asks for page 2 again.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", "" + page);
        HttpMehtod.getInstance().msgComment(map, new IdeaObserver<BaseDataBean<List<MsgCommentDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<MsgCommentDataBean>> response) {
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Re-enables load-more after a refresh, in case an earlier short page had
                    // marked loading complete.
                    xRefreshView.setLoadComplete(false);
                    // Null data clears the rows and shows the prompt image. An empty but non-null
                    // list replaces the rows with nothing and hides the image.
                    if (response.getData() == null) {
                        msgCommentAdapter.notifyDataSetChanged(new ArrayList<MsgCommentDataBean>());
                        promptImg.setVisibility(View.VISIBLE);
                    } else {
                        promptImg.setVisibility(View.GONE);
                        msgCommentAdapter.notifyDataSetChanged((ArrayList<MsgCommentDataBean>) response.getData());
                    }

                } else {
                    // Load-more stops paging when data is null or shorter than Constant.PAGE_NUM.
                    // If PAGE_NUM were 10, a 7-item page marks loading complete. A full 10-item
                    // page only stops the footer, so another load-more can follow.
                    if (response.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (response.getData() != null && response.getData().size() < Constant.PAGE_NUM) {
                        //处理下当最后一页不够分页数时，显示无更多数据
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    // Items are appended whatever the paging decision was, so a short last page is
                    // still shown.
                    if (response.getData() != null) {
                        msgCommentAdapter.addAll(response.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Any failure resets the header and re-enables loading. Only a load-more undoes
                // its page increment, because a refresh had already set page to 0.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

}
