/*
 * Shows a paged list of nearby entries with a filter bar. initView configures the list and refresh
 * container, registers a listener that routes pull-down and pull-up to getDatas, and starts the
 * first load. getDatas sends the page number together with the coordinates stored on MyApplication
 * to nearby and then replaces or appends the adapter's items. A tap on work_type opens a popup
 * anchored on the filter bar, and the chosen text is copied into workTv.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.ToothFJAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.NearbyDataBean;
import com.drabeto.learncenter.bean.TzDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowWorkType;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 牙科圈 --附近
 */

public class ToothFJFragment extends Fragment {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    ToothFJAdapter adapter;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    ArrayList<TzDataBean> mData;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    /**
     * The popup for the work filter is anchored on this bar.
     */
    @Bind(R.id.shaixuan)
    LinearLayout shaixuan;

    /**
     * Created on the first work_type click and reused until the view is destroyed, so its
     * callback is set only once per view.
     */
    PopupWindowWorkType windowWorkType;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.work_tv)
    TextView workTv;

    public ToothFJFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tooth_nearby, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The popup was built with the old view's filter bar as its anchor, so the field is
        // cleared and the next view builds a fresh popup.
        windowWorkType = null;
    }

    private void initView() {
        mData = new ArrayList<>();
        xRefreshView.setPullRefreshEnable(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new ToothFJAdapter(getActivity(), new ArrayList<>());
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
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

        // The first load is a refresh of page 0.
        getDatas(true);
    }

    /**
     * Page index shared by refresh and load-more requests. A refresh sets it to 0, each load-more
     * adds one, and a failed load-more subtracts one.
     */
    int page = 0;

    /**
     * Builds the request with page, lng and lat and updates the list from the response. For
     * example, two successful load-mores after a refresh send page "1" and then "2"; if the second
     * one fails, page returns to 1.
     */
    private void getDatas(boolean isRefresh) {
        Map map = new HashMap();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", "" + page);
        // The coordinates are read from MyApplication on every call, so each page is requested
        // with whatever values are stored at that moment.
        map.put("lng", MyApplication.longitude);
        map.put("lat", MyApplication.latitude);
        HttpMehtod.getInstance().nearby(map, new IdeaObserver<BaseDataBean<List<NearbyDataBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseDataBean<List<NearbyDataBean>> listBaseDataBean) {
                if (isRefresh) {
          
                    // The views are touched only while the fragment's view is still bound.
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Null data shows the empty-state image and clears the list; otherwise the
                        // image is hidden and the list is replaced.
                        if (listBaseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<>());
                        } else {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<NearbyDataBean>) listBaseDataBean.getData());
                        }
                    }
                
                } else {
                    if (xRefreshView == null) return;

                    // Null data or fewer than Constant.PAGE_NUM items marks the list complete; a
                    // full page just ends the current load.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null)
                        adapter.addAll(listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {
                // A failed load-more gives its page number back so the same page is retried next
                // time.
                if (!isRefresh) page--;
               
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                    }
                
            }
        });
    }

    @OnClick({R.id.sex_type, R.id.work_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sex_type:

                break;
            case R.id.work_type:
                // The popup and its callback are created once and reused on later taps.
                if (windowWorkType == null) {
                    windowWorkType = new PopupWindowWorkType(getActivity(), shaixuan);
                    windowWorkType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            // Only the displayed label changes; the id passed with the selection
                            // is not stored.
                            workTv.setText(content);
                        }
                    });
                }
                windowWorkType.showPopupWindow();
                break;
        }
    }
}
