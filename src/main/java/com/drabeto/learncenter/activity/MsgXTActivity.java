/*
 * Shows system messages in a paged pull-to-refresh list. onCreate sets up a vertical RecyclerView
 * with an MsgXTadapter. It routes XRefreshView's refresh and load-more callbacks to getData, then
 * requests the first page. Each response wraps its rows in a MsgSysDataBean, so every check
 * reaches through getData().getList(). The page field is the shared cursor. It is reset to 0 on
 * refresh, advanced on load-more, and stepped back when a load-more fails.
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
import com.drabeto.learncenter.adapter.MsgXTadapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.MsgSysDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：系统的消息
 */
public class MsgXTActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    MsgXTadapter adapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system, getResources().getColor(R.color.toolbar_color));
        // Must run after setContentView inflates the layout and before the bound views are used
        // below.
        ButterKnife.bind(this);
        initToolbar("系统消息");
        // The adapter starts empty; getData fills it.
        adapter = new MsgXTadapter(this, new ArrayList<>());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pull-down refresh reloads from page 0. onLoadMore fetches the next page, and the
            // other callbacks do nothing.
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getData(true);
            }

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
        getData(true);
    }

    /**
     * Last requested page index, counted from 0, read and changed by getData and its callbacks.
     */
    int page = 0;

    /**
     * Builds {page: n} from the updated counter. For example, a refresh sends page 0 and the next
     * two load-mores send 1 and 2. A failed request for page 2 sets page back to 1, so the next
     * attempt asks for 2 again.
     */
    private void getData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", "" + page);
        HttpMehtod.getInstance().msgSystem(map, new IdeaObserver<BaseDataBean<MsgSysDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<MsgSysDataBean> response) {
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Turns load-more back on in case a previous short page had marked it
                    // complete.
                    xRefreshView.setLoadComplete(false);
                    // A refresh treats null data, a null list and an empty list alike: the rows
                    // are cleared and the prompt image is shown.
                    if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                        adapter.notifyDataSetChanged(new ArrayList());
                        promptImg.setVisibility(View.VISIBLE);
                    } else {
                        promptImg.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged((ArrayList) response.getData().getList());
                    }

                } else {
                    // Paging ends on null data or on a list shorter than Constant.PAGE_NUM. If
                    // PAGE_NUM were 10, 4 items end it, while 10 items only stop the footer and
                    // leave load-more open.
                    if (response.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() < Constant.PAGE_NUM) {
                        //处理下当最后一页不够分页数时，显示无更多数据
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    // New rows are appended after the footer state is set, whatever that state is.
                    if (response.getData() != null) {
                        adapter.addAll(response.getData().getList());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // On failure, a load-more restores the page counter before the header and footer
                // are reset.
                if (!isRefresh) {
                    page--;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }

}
