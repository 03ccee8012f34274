/*
 * Shows a vertical list of training entries fetched page by page through trainApplyList, with
 * pull-down refresh and pull-up load-more. newInstance stores an isMy string in the arguments and
 * onCreate reads it back before onCreateView binds the views, sets up the list and listener and
 * starts the first load. getDatas serves both gestures: a non-empty isMy adds the stored token and
 * user id, a refresh resets the page counter to 0 and replaces the list, and a load-more advances
 * it and appends. Response callbacks check xRefreshView for null because onDestroyView may unbind
 * the views first.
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
 * @des:培训
 **/

public class TrainApplyFragment extends Fragment {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    TrainApplyAdapter trainVideoAdapter;
    /**
     * Empty means no user credentials are sent; any non-empty value adds the token and user id.
     */
    String isMy = ""; //是否是我的

    public TrainApplyFragment() {

    }

    /**
     * Zero-based index of the last page requested, sent as a string.
     */
    int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_apply, container, false);
        // Must precede the setup below, which uses the bound views directly.
        ButterKnife.bind(this, view);
        ArrayList<TrainApplyListDataBean> itemDatas = new ArrayList<>();
        trainVideoAdapter = new TrainApplyAdapter(getActivity(), itemDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);
        trainVideoAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        //设置刷新view
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Only this no-argument overload reloads; the boolean one below is empty.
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

        // Initial load; onCreate has already run, so isMy is set by now.
        getDatas(true);
        return view;
    }

    /**
     * Arguments are kept when the system recreates the fragment, so onCreate reads isMy back from
     * them.
     */
    public static TrainApplyFragment newInstance(String isMy) {

        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        TrainApplyFragment fragment = new TrainApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMy keeps its empty default; a missing key gives null, which
        // TextUtils.isEmpty also treats as empty.
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }

    }

    private void getDatas(final boolean isRefresh) {
        Map map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        // Example: newInstance("1") sends page, token and userId, while newInstance("") sends only
        // page.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("token", SPUtils.getToken());
            map.put("userId", SPUtils.getUserID());
        }

        map.put("page", page + "");

        HttpMehtod.getInstance().trainApplyList(map,
                new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> listBaseDataBean) {
                // On refresh, setLoadComplete(false) reopens load-more; the branch does nothing if
                // the view is already gone.
                if (isRefresh) {
                    if (TrainApplyFragment.this.xRefreshView != null) {
                        TrainApplyFragment.this.xRefreshView.stopRefresh();
                        TrainApplyFragment.this.xRefreshView.setLoadComplete(false);
                        // Only null data shows the prompt image; an empty list hides it and leaves
                        // the list empty. The cast needs the parsed list to be an ArrayList.
                        if (listBaseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());

                        } else {
                            promptImg.setVisibility(View.GONE);
                            trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>) listBaseDataBean.getData());
                        }
                    }
                } else if (TrainApplyFragment.this.xRefreshView != null) {
                    // Paging ends on null data or fewer than Constant.PAGE_NUM items; with a
                    // PAGE_NUM of 10, 4 items end it and 10 just stop the footer for another
                    // pull-up.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) { //判断数据是否加载完，不足一页则没有更多
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore(); // 自行控制 加载更多  失败的话setLoadComplete（false） 继续让用户刷新
                    }
                    if (listBaseDataBean.getData() != null) {
                        trainVideoAdapter.addAll(listBaseDataBean.getData());
                    }
                }

            }

            @Override
            public void onFail(int errorCode) {
                // The rollback comes before the null check, so the counter is corrected even when
                // the view is gone: a failed page 3 returns to 2 and the next pull-up asks for 3
                // again.
                if (!isRefresh) page--;
                if (xRefreshView != null) {
                    // Stops the header and reopens load-more so either gesture can be retried.
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
