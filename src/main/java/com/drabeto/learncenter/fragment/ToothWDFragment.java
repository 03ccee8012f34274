/*
 * Shows entries from trainWDList in a vertical list with pull-to-refresh and load-more paging.
 * newInstance stores isMy in the arguments, onCreate reads it back, and getDatas adds the token
 * and userId only when it is non-empty. initView builds the adapter over mData, wires the
 * XRefreshView listener and loads page 0. The callbacks skip all view work once onDestroyView has
 * unbound the fields.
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
import com.drabeto.learncenter.adapter.ToothWDAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.WDListDataBean;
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

public class ToothWDFragment extends Fragment {

    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Handed to the adapter when it is built; a new list replaces it each time the view is
     * created.
     */
    ArrayList<WDListDataBean> mData;
    ToothWDAdapter adapter;
    /**
     * Empty by default. If arguments exist without the key, getString yields null, and
     * TextUtils.isEmpty treats null and empty alike.
     */
    String isMy = "";
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    int page = 0;

    /**
     * Passes isMy through the arguments Bundle rather than a field, because the arguments are what
     * onCreate reads back, including after the system recreates the fragment.
     */
    public static ToothWDFragment newInstance(String isMy) {
        Bundle args = new Bundle();
        args.putString("isMy", isMy);
        ToothWDFragment fragment = new ToothWDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ToothWDFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMy = getArguments().getString("isMy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        // This runs on every view creation, so each new view starts with an empty adapter and
        // reloads page 0.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initView() {

        mData = new ArrayList<>();
        //recycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        adapter = new ToothWDAdapter(getActivity(), mData);
        recycleView.setAdapter(adapter);
        //fotter
        CustomFootView footView = new CustomFootView(getActivity());
        adapter.setCustomLoadMoreView(footView);
        //header
        xRefreshView.setPullLoadEnable(true);
        CustomHeaderView headerView = new CustomHeaderView(getActivity());
        xRefreshView.setCustomHeaderView(headerView);
        xRefreshView.setPinnedTime(1000);
        // Only the no-argument onRefresh and onLoadMore do work; the other callbacks are empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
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
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
        // The first load goes through the refresh path, so page starts at 0.
        getDatas(true);
    }


    private void getDatas(final boolean isRefresh) {
        Map map = new HashMap();
        // Example: a refresh sends page 0, and two load-mores then send 1 and 2. If the second
        // fails, onFail sets page back to 1, so the next load-more asks for 2 again.
        if (isRefresh) {
            page = 0;
        } else {
            page = page + 1;
        }

        map.put("page", page + "");
        // When isMy is empty, the request carries only the page.
        if (!TextUtils.isEmpty(isMy)) {
            map.put("token", SPUtils.getToken());
            map.put("userId", SPUtils.getUserID());
        }
        HttpMehtod.getInstance().trainWDList(map, new IdeaObserver<BaseDataBean<List<WDListDataBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseDataBean<List<WDListDataBean>> listBaseDataBean) {
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        // Clearing load-complete lets paging resume after a refresh even if an
                        // earlier short page had ended it.
                        xRefreshView.setLoadComplete(false);
                        // Only a null data list shows the prompt image. Any non-null list, even an
                        // empty one, replaces the rows and hides the image, and the cast requires
                        // an ArrayList at runtime.
                        if (listBaseDataBean.getData() == null) {
                            adapter.notifyDataSetChanged(new ArrayList<WDListDataBean>());
                            promptImg.setVisibility(View.VISIBLE);
                        } else {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<WDListDataBean>) listBaseDataBean.getData());
                        }
                    }
                } else if (xRefreshView != null) {
                    // A null list, or one shorter than Constant.PAGE_NUM, marks the end of the
                    // data. A full page only stops the load-more indicator so another request can
                    // follow.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null) {
                        if (listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // Any non-null page is appended; an empty one leaves the rows unchanged.
                    if (listBaseDataBean.getData() != null) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }

            }

            @Override
            public void onFail(int errorCode) {
                // A failed load-more steps page back so the same page is asked for next, while a
                // failed refresh leaves it at 0. The refresh and load-complete states are then
                // cleared so either gesture can be retried.
                if (!isRefresh) {
                    page = page - 1;
                }
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }
        });
    }


}
