/*
 * Shows a pull-to-refresh, paged list of material items for one category. onCreate binds the views
 * and wires up the list and refresh widget, then loads page 0 for the category_id passed in the
 * intent. Picking another category in the popup replaces category_id and reloads from page 0.
 * getAccount is the single loader: refresh replaces the adapter's list, load-more appends to it,
 * and the shared page counter tracks which page the next request asks for.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.DataAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.DataCategoryDataBean;
import com.drabeto.learncenter.bean.TopNewsDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.drabeto.learncenter.view.PopupWindowMaterrial;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialDataActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    DataAdapter newsAdapter;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Every list request sends this field as categoryId; the popup callback sets it before
     * reloading.
     */
    String category_id="";
    /**
     * Zero-based page of the latest request: reset to 0 on refresh, incremented before each
     * load-more, and stepped back by onFail when a load-more fails.
     */
    int page = 0;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    @Bind(R.id.rootView)
    RelativeLayout rootView;

    PopupWindowMaterrial popupWindowMaterrial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_data,getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView so the bound views exist; every @Bind field stays null until
        // this runs.
        ButterKnife.bind(this);
        initToolbar("素材资料");
        category_id = getIntent().getStringExtra("category_id");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        newsAdapter = new DataAdapter(MaterialDataActivity.this, new ArrayList());
        recycleView.setAdapter(newsAdapter);
        newsAdapter.setCustomLoadMoreView(new CustomFootView(MaterialDataActivity.this));

        // Set the pullLoadEnable true. If the value is false ,you can't load more data.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(MaterialDataActivity.this));
        // Keeps the header shown for 1000 ms after a refresh finishes.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }
            // Pull-down refresh reloads from page 0 with the current category_id.
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getAccount("", true);
            }

            // Scrolling to the end asks for the next page; getAccount advances page before sending
            // the request.
            @Override
            public void onLoadMore(boolean isSilence) {
                getAccount("", false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // Initial load at page 0, using the category from the intent.
        getAccount(category_id,true);

        popupWindowMaterrial = new PopupWindowMaterrial(this, rootView);
        // Choosing a category stores its id and restarts the list from page 0, replacing what is
        // shown.
        popupWindowMaterrial.setOnCallBack(new PopupWindowMaterrial.OnCallBack() {
            @Override
            public void onCallBack(DataCategoryDataBean.ListBean items) {
                category_id = items.getId();
                getAccount(category_id, true);
            }
        });
    }

    private void getAccount( String categoryId, boolean isRefresh) {

        // A refresh followed by two load-mores requests pages 0, 1 and 2; if page 2 fails, onFail
        // sets page back to 1 so the next load-more asks for 2 again.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        Map<String,String> maps=new HashMap<>();
        maps.put("categoryId",category_id);
        maps.put("page", page + "");
        // isRefresh is captured by the anonymous observer, so each response is handled according
        // to the request that produced it.
        HttpMehtod.getInstance().dataLists(maps,new IdeaObserver<BaseDataBean<List<TopNewsDataBean>>>(this,
                true) {
            @Override
            public void onSuccess(BaseDataBean<List<TopNewsDataBean>> baseDataBean) {
                // On refresh the adapter's whole list is replaced; a null data list becomes an
                // empty list so stale items are cleared.
                if (isRefresh) {
                if(baseDataBean.getData()!=null) {
                    newsAdapter.notifyDataSetChanged((ArrayList) baseDataBean.getData());
                }else {
                    newsAdapter.notifyDataSetChanged(new ArrayList());
                }
                }
                if (isRefresh) {
                    if(xRefreshView!=null) {
                        xRefreshView.stopRefresh();
                        // Reopens load-more after a refresh, since an earlier short page may have
                        // marked loading complete.
                        xRefreshView.setLoadComplete(false);
                        // A null data list shows promptImg as the empty-state image; any non-null
                        // list, even an empty one, hides it.
                        if (baseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            newsAdapter.notifyDataSetChanged(new ArrayList());

                        } else {
                            promptImg.setVisibility(View.GONE);
                            newsAdapter.notifyDataSetChanged((ArrayList) baseDataBean.getData());
                        }
                    }
                } else {
                    // For load-more, a null list or one shorter than Constant.PAGE_NUM counts as
                    // the last page and closes loading; a full page only ends the footer's loading
                    // state so another page can follow.
                    if (baseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    }else if(baseDataBean.getData()!=null&&baseDataBean.getData().size()< Constant.PAGE_NUM){
                        xRefreshView.setLoadComplete(true);
                    }else {
                        xRefreshView.stopLoadMore();
                    }
                    if (baseDataBean.getData() != null) {
                        // New items are appended after the ones already shown.
                        newsAdapter.addAll(baseDataBean.getData());
                    }
                }
            }


            @Override
            public void onFail(int errorCode) {
                // On failure, refresh stops and load-more stays open, so the user can pull again
                // to retry the same page.
                if (!isRefresh) page--;
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });

    }

    /**
     * Opens the category popup; its callback then reloads the list.
     */
    @OnClick(R.id.type_image)
    public void onViewClicked() {
    popupWindowMaterrial.showPopupWindow();

    }
}
