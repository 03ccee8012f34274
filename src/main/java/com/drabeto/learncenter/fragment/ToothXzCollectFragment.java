/*
 * Shows a two-column grid of collected goods, loaded page by page from the collectList request,
 * with pull-down refresh and pull-up load-more. onCreateView binds the views and runs initView,
 * which sets up the grid, adapter and refresh listener and starts the first load. Every load goes
 * through getDatas: a refresh resets the page counter to 0 and replaces the grid contents, while a
 * load-more advances it and appends. The response callbacks share the page field and bound views
 * with the fragment and check xRefreshView for null, since onDestroyView may unbind the views
 * before a response arrives.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.ToothCollectGoodsAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CollectDataBean;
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

/**
 * @des:牙购
 **/

public class ToothXzCollectFragment extends Fragment {
    /**
     * Package-private so the binder class in the same package can assign it; null outside the span
     * from onCreateView to onDestroyView.
     */
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    ToothCollectGoodsAdapter adapter;

    public ToothXzCollectFragment() {

    }

    /**
     * Zero-based index of the last page requested, sent as a string.
     */
    int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        // Binding has to come before initView, which uses xRefreshView and recycleView at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        xRefreshView.setPullRefreshEnable(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        ArrayList<CollectDataBean> datas = new ArrayList<>();
        adapter = new ToothCollectGoodsAdapter(getActivity(), datas);
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        //设置刷新view
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // The boolean onRefresh overload below is empty, so this no-argument one is where a
            // pull-down reloads page 0.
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
        // The first load starts here, so each time the view is recreated the grid begins empty and
        // reloads from page 0.
        getDatas(true);
    }

    private void getDatas(final boolean isRefresh) {
        Map map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            // The counter moves forward before the request is sent; a failed load-more moves it back.
            page++;
        }
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        // A fixed type value of "2" goes with the page, token and user id on every call.
        map.put("type", "2");
        HttpMehtod.getInstance().collectList(map, new IdeaObserver<BaseDataBean<List<CollectDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<CollectDataBean>> listBaseDataBean) {
                // setLoadComplete(false) reopens load-more after an earlier page ended paging; the
                // whole branch is skipped when the view is already gone.
                if (isRefresh) {
                    if(ToothXzCollectFragment.this.xRefreshView!=null){
                        ToothXzCollectFragment.this.xRefreshView.stopRefresh();
                        ToothXzCollectFragment.this.xRefreshView.setLoadComplete(false);
                        // Null or empty data shows the prompt image and clears the grid; otherwise
                        // the prompt hides and the list replaces the grid contents, which relies
                        // on the parsed list being an ArrayList for the cast.
                        if (listBaseDataBean.getData() == null||listBaseDataBean.getData().size()<=0) {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<CollectDataBean>());

                        } else {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<CollectDataBean>) listBaseDataBean.getData());
                        }
                    }
                } else {
                    if (ToothXzCollectFragment.this.xRefreshView == null) {
                        return;
                    }
                    // Paging ends when data is null or shorter than Constant.PAGE_NUM: with a
                    // PAGE_NUM of 10, a page of 7 marks loading complete, while a full 10 only
                    // stops the footer so another pull-up can follow.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) { //判断数据是否加载完，不足一页则没有更多
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore(); // 自行控制 加载更多  失败的话setLoadComplete（false） 继续让用户刷新
                    }
                    if (listBaseDataBean.getData() != null&&listBaseDataBean.getData().size()>0) {
                        adapter.addAll(listBaseDataBean.getData());
                    }

                }
            }

            @Override
            public void onFail(int errorCode) {
                // Worked case: at page 2, a load-more raises it to 3, the failure brings it back
                // to 2, and the next pull-up asks for 3 again; this happens before the null check,
                // so it holds even when the view is gone.
                if (!isRefresh) {
                    page--;
                }
                if (ToothXzCollectFragment.this.xRefreshView == null) {
                    return;
                }
                // setLoadComplete(false) keeps pull-up available so the user can retry.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }


}
