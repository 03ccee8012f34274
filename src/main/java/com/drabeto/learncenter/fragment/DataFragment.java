/*
 * Shows a paged, pull-to-refresh list of news items, filtered by a category the user picks from a
 * popup. onCreateView binds the views, sets up the adapter and the refresh listener, starts the
 * first load and creates the popup. Pull-down, load-more and a popup pick all lead to getAccount,
 * which owns the shared page counter: it resets the counter for a refresh or advances it for
 * load-more. The request callback then either replaces or extends the adapter's items and tells
 * the refresh view whether more pages remain.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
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

public class DataFragment extends Fragment{

    /**
     * Holds the items shown in recycleView; a refresh replaces them and a load-more appends to
     * them.
     */
    DataAdapter newsAdapter;

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.type_image)
    ImageView typeImage;

    PopupWindowMaterrial popupWindowMaterrial;
    /**
     * The category last picked from the popup; refresh and load-more keep sending it.
     */
    String category_id = "";
    /**
     * The page index last requested: 0 after any refresh, raised by one on each load-more and
     * lowered again when that load-more fails.
     */
    int page = 0;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data,container,false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        newsAdapter = new DataAdapter(getActivity(), new ArrayList<TopNewsDataBean>());
        recycleView.setAdapter(newsAdapter);
        newsAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        // Load-more is enabled from the start; each refresh turns it back on with
        // setLoadComplete(false) after a short page has closed it.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity())); // 设置刷新头
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                // A pull-down reloads page 0 of the category chosen last, not the unfiltered list.
                getAccount(category_id,true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getAccount(category_id,false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });

        // The first load sends the same empty category that category_id starts with, so a
        // pull-down before any popup pick asks for the same list.
        getAccount("",true);

        popupWindowMaterrial = new PopupWindowMaterrial(getActivity(), rootView);
        popupWindowMaterrial.setOnCallBack(new PopupWindowMaterrial.OnCallBack() {
            @Override
            public void onCallBack(DataCategoryDataBean.ListBean items) {
                // The pick is stored before the reload, so later pull-downs and load-mores keep
                // filtering by it.
                category_id = items.getId();
                getAccount(category_id,true);
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields; the callbacks test xRefreshView for null, so a late
        // response skips the view updates.
        ButterKnife.unbind(this);
    }

    /**
     * 获取热门资讯列表
     */
    private void getAccount(String categoryId, final boolean isRefresh) {
        // Example: after a refresh and two load-mores, page is 2. A third load-more sends "3", and
        // a pull-down sends "0".
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("categoryId",categoryId);
        maps.put("page", page + "");
        // The callbacks capture isRefresh, so each response is handled as the kind of request that
        // made it.
        HttpMehtod.getInstance().dataLists(maps,new IdeaObserver<BaseDataBean<List<TopNewsDataBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseDataBean<List<TopNewsDataBean>> listBaseDataBean) {

                // The adapter is refilled here for a refresh only, before the branch
                // below runs.
                if (isRefresh && listBaseDataBean.getData() != null) {
                    newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());
                }else if (isRefresh) {
                    newsAdapter.notifyDataSetChanged(new ArrayList<TopNewsDataBean>());
                }
                // On a refresh, stopRefresh ends the header and setLoadComplete(false) reopens
                // paging. The prompt image shows only when the data is null; an empty but non-null
                // list hides it.
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        if (listBaseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            newsAdapter.notifyDataSetChanged(new ArrayList<TopNewsDataBean>());
                        }else {
                            promptImg.setVisibility(View.GONE);
                            newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());
                        }
                    }
                }else if (xRefreshView != null) {
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    }else {
                        if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        }else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // The items of a short last page are still appended, after the footer state is
                    // set.
                    if (listBaseDataBean.getData() != null) {
                        newsAdapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // A failed load-more steps the page back so a retry asks for it again. Both kinds
                // of failure then end the same way, and load-more stays enabled afterwards.
                if (!isRefresh) page--;
                if (xRefreshView == null) {
                    return;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }



    @OnClick(R.id.type_image)
    public void onViewClicked() {
        // Opens the category popup; the chosen item returns through the callback set in
        // onCreateView.
        popupWindowMaterrial.showPopupWindow();
    }
}
