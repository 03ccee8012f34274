/*
 * Shows a paged list of training applications in a pull-to-refresh list, fetched from the server
 * by page number. onCreate reads the isMy argument set by newInstance, and onCreateView binds the
 * views, wires the adapter and refresh listener and starts the first load. A pull-down calls
 * getDatas(true), which restarts at page 0 and hands a new list to the adapter. A pull-up calls
 * getDatas(false), which moves to the next page and adds rows. The page field is shared by both
 * paths and their callbacks, and the callbacks check xRefreshView because onDestroyView nulls the
 * bound views.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.TrainApplyAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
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
 * 在线报名
 */
public class MyTrainApplyFragment extends Fragment {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    TrainApplyAdapter trainVideoAdapter;
    /**
     * Copied from the arguments in onCreate. Any non-empty value makes every request carry the
     * stored token and user id, while an empty or null value sends only the page.
     */
    String isMy = "";
    /**
     * The page requested last: 0 after a refresh, one higher after each load more, and stepped
     * back when a load more fails.
     */
    int page = 0;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_train_apply, container, false);
        // Must run before any use of recycleView, xRefreshView or promptImg, which stay null until
        // the binder fills them.
        ButterKnife.bind(this,view);
        // The adapter starts with an empty list, and rows arrive only through the getDatas
        // callbacks.
        ArrayList<TrainApplyListDataBean> itemDatas = new ArrayList<>();
        trainVideoAdapter = new TrainApplyAdapter(getActivity(), itemDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);
        trainVideoAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
        // Enables pull-up, which reaches the listener's onLoadMore.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            // Only the no-argument onRefresh and onLoadMore fetch data; the remaining callbacks do
            // nothing here.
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
        // The initial load is a refresh, so page starts at 0. isMy is already set, because
        // onCreate runs before onCreateView.
        getDatas(true);
        return view;
    }
    /**
     * Puts isMy into the arguments Bundle, which the framework keeps when the fragment is
     * recreated, unlike a plain field.
     */
    public static MyTrainApplyFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        MyTrainApplyFragment fragment = new MyTrainApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isMy keeps its empty default, so requests go without a token or user
        // id.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    private void getDatas(boolean isRefresh) {
        Map map = new HashMap();
        // Example: a refresh sets page to 0, and two load mores then send 1 and 2. If the request
        // for 2 fails, onFail returns page to 1, so the next load more asks for 2 again.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        if (!TextUtils.isEmpty(isMy)) {
            map.put("token", SPUtils.getToken());
            map.put("userId", SPUtils.getUserID());
        }
        // The page is sent as a string, for example "0" for the first page.
        map.put("page", page + "");
        HttpMehtod.getInstance().myTrainApplyList(map, new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>() {

            @Override
            public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> result) {
                // The response can arrive after onDestroyView has nulled the bound views, and
                // returning here keeps the callback from touching them.
                if (xRefreshView == null) {
                    return;
                }
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    // Resets the load-complete state, so pull-up works again after an earlier load
                    // more reached the end.
                    xRefreshView.setLoadComplete(false);
                    // A null payload gives the adapter an empty list and shows promptImg. A
                    // non-null list goes to the adapter and hides promptImg.
                    if (result.getData() == null) {
                        trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());
                        promptImg.setVisibility(View.VISIBLE);
                    } else {
                        trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>) result.getData());
                        promptImg.setVisibility(View.GONE);
                    }
                } else {
                    // A null payload, or a page shorter than Constant.PAGE_NUM, marks the end so
                    // no further load more is offered. A full page only stops the footer's loading
                    // state.
                    if (result.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (result.getData() != null && result.getData().size() < Constant.PAGE_NUM)
                    {
                                            xRefreshView.setLoadComplete(true);
                                        } else
                                            {
                        xRefreshView.stopLoadMore();
                    }
                    // Rows are added only when a payload exists, so a short non-empty page is
                    // still added even though the end state was already set.
                    if (result.getData() != null)
                        trainVideoAdapter.addAll(result.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {
                // A failed load more steps the page back; the rest runs the same for refresh.
                if (!isRefresh) page--;
                if (xRefreshView == null) {
                    return;
                }
                // Runs for failed refreshes and failed load mores alike: it calls stopRefresh and
                // clears the load-complete state.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);

            }
            });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views, which the pending callbacks detect through their
        // xRefreshView check.
        ButterKnife.unbind(this);
    }
}
