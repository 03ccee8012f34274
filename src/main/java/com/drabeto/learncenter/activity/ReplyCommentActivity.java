/*
 * Shows a paged list of replies to the user's comments, with pull-to-refresh and load-more.
 * onCreate binds the views, wires the adapter and the XRefreshView listener, then starts the first
 * load. Both gestures go through getDatas, which keeps the shared page counter: a refresh resets
 * it to 0 and replaces the list, while a load more advances it and appends. The server's answer
 * decides whether the empty image shows and whether more loading is allowed, and a failed load
 * more steps the counter back.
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

public class ReplyCommentActivity extends BaseActivity {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    ReplyCommentAdapter msgCommentAdapter;
    /**
     * Zero-based index of the last page requested; it is moved before each request is sent, not
     * when the reply arrives.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_comment, getResources().getColor(R.color.toolbar_color));
        // Binding must follow setContentView, since ButterKnife looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        initToolbar("回复我的消息");
        // The adapter starts empty and is filled later only through notifyDataSetChanged and
        // addAll in getDatas.
        msgCommentAdapter = new ReplyCommentAdapter(this, new ArrayList<MsgCommentDataBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(msgCommentAdapter);
        msgCommentAdapter.setCustomLoadMoreView(new CustomFootView(this));
        // With pull load enabled, XRefreshView calls onLoadMore when the list reaches its end.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);


        XRefreshView.XRefreshViewListener xRefreshListener = new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }


            @Override
            public void onRelease(float direction) {

            }
        };
        xRefreshView.setXRefreshViewListener(xRefreshListener);


        // The first page is fetched as a refresh, so page starts from 0 and the empty image can
        // appear on the first reply.
        getDatas(true);
    }


    /**
     *
     * @param isRefresh  true:刷新  false:加载更多
     */
    private void getDatas(final boolean isRefresh) {

        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            // For example, a refresh sends page 0, two load-mores then send 1 and 2, and a later
            // refresh sends 0 again.
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");

        HttpMehtod.getInstance().commentReply(map, new IdeaObserver<BaseDataBean<List<MsgCommentDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<MsgCommentDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Clearing the load-complete state after a refresh lets load more run again,
                    // even if an earlier short page had ended the list.
                    xRefreshView.setLoadComplete(false);
                    // A null list clears the rows and shows the prompt image, but an empty
                    // non-null list hides the image and shows no rows.
                    if (listBaseDataBean.getData() == null) {
                        msgCommentAdapter.notifyDataSetChanged(new ArrayList<MsgCommentDataBean>());
                        promptImg.setVisibility(View.VISIBLE);
                    } else {
                        promptImg.setVisibility(View.GONE);

                        msgCommentAdapter.notifyDataSetChanged((ArrayList<MsgCommentDataBean>) listBaseDataBean.getData());
                    }
                } else {
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null)
                        msgCommentAdapter.addAll(listBaseDataBean.getData());
                }

            }

            @Override
            public void onFail(int errorCode) {
                // A failed load more also gives back its page number so the next one asks again.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (!isRefresh) {
                    // For example, with page at 2 a load more asks for 3; if that fails, the
                    // counter drops back to 2 and the next attempt asks for 3 again.
                    page--;
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }


}
