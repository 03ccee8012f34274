/*
 * Displays a paginated, vertically scrolling list of collection entries requested with type "3",
 * driven by XRefreshView pull-to-refresh and load-more. onCreateView inflates and binds the
 * layout, then initView sets up the list, the adapter and the refresh listener, and requests the
 * first page. Every request goes through getDatas. It moves the shared page counter, calls
 * HttpMehtod.collectList, and on success either replaces the adapter's data (refresh) or appends
 * to it (load-more). The empty-list image and the load-complete flag follow the reply.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.ToothCollectPxAdapter;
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

public class ToothPxCollectFragment extends Fragment {

    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * Created empty in initView; a refresh swaps in its data and a load-more adds to it.
     */
    ToothCollectPxAdapter adapter;
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh, raised by one before each
     * load-more and lowered again if that load-more fails.
     */
    int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        // Must run before initView, which uses the bound views immediately.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks on xRefreshView in the callbacks rely on these fields being cleared
        // here, so replies after the view is gone change nothing.
        ButterKnife.unbind(this);
    }

    private void initView() {
        xRefreshView.setPullRefreshEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        ArrayList<CollectDataBean> datas = new ArrayList<>();
        adapter = new ToothCollectPxAdapter(getActivity(), datas);
        recycleView.setAdapter(adapter);
        // Supplies XRefreshView with the footer view it uses for the list's load-more state.
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);//设置刷新完成以后，headerview固定的时间
        // Only onRefresh() and onLoadMore() act; the remaining callbacks are empty.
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
        // Requests page 0 as soon as the view exists.
        getDatas(true);
    }

    /**
     * True resets to page 0 and replaces the list; false requests the next page and appends. The
     * counter moves before sending, so with pages 0 and 1 loaded, a load-more requests page 2.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        map.put("type","3");
        HttpMehtod.getInstance().collectList(map, new IdeaObserver<BaseDataBean<List<CollectDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<CollectDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    // Does nothing if the views were unbound before the reply came back.
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // Re-enables load-more, because a fresh first page may have more pages
                        // after it.
                        xRefreshView.setLoadComplete(false);
                        // A null or empty first page shows the prompt image and empties the list,
                        // then returns so the image is not hidden below.
                        if (listBaseDataBean.getData() == null || listBaseDataBean.getData().size() <= 0) {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<CollectDataBean>());
                            return;
                        }
                        promptImg.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged((ArrayList<CollectDataBean>) listBaseDataBean.getData());
                    }
                } else if (xRefreshView != null) {
                    // Null data, or fewer items than Constant.PAGE_NUM, marks loading as complete;
                    // a full page just stops the load-more state. With PAGE_NUM 10, for example, 7
                    // items set load complete and 10 call stopLoadMore.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                    }

                    // Only non-empty pages are appended.
                    if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() > 0) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Reverses the page++ of a failed load-more so a retry fetches the same page; on a
                // failed refresh page is already 0.
                if (!isRefresh) {
                    page--;
                }
                // On any failure the header stops and load-more remains enabled.
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }
        });
    }
}
