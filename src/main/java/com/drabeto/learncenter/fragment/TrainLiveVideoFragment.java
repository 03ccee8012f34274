/*
 * Shows a vertical list of live training items that supports pull-to-refresh and loads further
 * items page by page. onCreateView binds the views and builds an adapter over itemDatas. It then
 * registers XRefreshView callbacks that both lead into getDatas, and getDatas also runs once at
 * startup. getDatas tracks the page number in the field page and requests that page through
 * HttpMehtod. On a reply it either hands the page to the adapter as a refresh or appends it.
 * Replies that arrive after onDestroyView are ignored because unbinding clears xRefreshView.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.TrainLiveVideoAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainListDataBean;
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

/**直播
 * */
public class TrainLiveVideoFragment extends Fragment{

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * The list the adapter is created with. It is rebuilt each time the view is created.
     */
    ArrayList<TrainListDataBean> itemDatas;
    TrainLiveVideoAdapter trainVideoAdapter;
    /**
     * Zero-based index of the last page requested. A refresh resets it, a load-more advances it,
     * and a failed load-more rolls it back.
     */
    int page=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_train_video, container, false);
        ButterKnife.bind(this,view);
        itemDatas=new ArrayList<>();
        trainVideoAdapter=new TrainLiveVideoAdapter(getActivity(),itemDatas);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);
        // Footer the adapter shows while more items load. Setting setPullLoadEnable(true) lets a
        // pull at the end of the list trigger onLoadMore.
        trainVideoAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore","====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
                LogUtil.MyLog("onLoadMore","====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        // Initial load, made as a refresh for page 0 each time the view is created.
        getDatas(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recycleView and xRefreshView to null, which the null checks in getDatas' callbacks
        // rely on.
        ButterKnife.unbind(this);
    }
    private void getDatas(final boolean isRefresh){
        Map<String,String> map=new HashMap<>();
        // Example: after two load-mores page is 2. A refresh then sends page 0, while another
        // load-more would send page 3.
        if (isRefresh){
            page=0;
        }else{
            page+=1;
        }
        map.put("page", page + "");
        HttpMehtod.getInstance().trainLiveVedioList(map, new IdeaObserver<BaseDataBean<List<TrainListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<TrainListDataBean>> listBaseDataBean) {
                // The reply may come after the view was destroyed. The unbound view is then null
                // and nothing is touched.
                if (xRefreshView==null){
                    return;
                }
                if (isRefresh){
                    xRefreshView.stopRefresh();
                    // Clears any earlier end-of-list state so load-more works again on the fresh
                    // list.
                    xRefreshView.setLoadComplete(false);
                    if (listBaseDataBean.getData()!=null) {
                        trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainListDataBean>) listBaseDataBean.getData());
                    }
                }else{
                    // A missing list, or one shorter than Constant.PAGE_NUM, is treated as the
                    // last page and turns further load-more off. A full page only ends the
                    // footer's loading state.
                    if (listBaseDataBean.getData()==null){
                        xRefreshView.setLoadComplete(true);
                    }else if (listBaseDataBean.getData()!=null&&listBaseDataBean.getData().size()< Constant.PAGE_NUM){
                        xRefreshView.setLoadComplete(true);
                    }else{
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData()!=null) {
                        trainVideoAdapter.addAll(listBaseDataBean.getData());
                    }
                }
            }
            @Override
            public void onFail(int errorCode) {
                // Undoes the increment so the next load-more asks for the same page again. For
                // example, a failure on page 3 leaves page at 2. The rollback runs before the null
                // check, so the counter stays right even if the view is gone.
                if (!isRefresh) page--;
                if (xRefreshView==null){
                    return;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }

}
