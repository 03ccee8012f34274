/*
 * Lists InviteDataBean entries page by page, filtered by location, salary and time chosen in three
 * popups above the list. getDatas is the single loader: it sends page, locationId, salaryId and
 * timeId to HttpMehtod.inviteList and, on success, either replaces the adapter's list or appends
 * to it. A new filter choice, a pull-down refresh and the first load in onCreate all call
 * getDatas(true), which restarts at page 0, while pulling up past the end calls getDatas(false)
 * for the next page. selectCondition recolours the three filter tabs so the open popup's tab
 * stands out.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.InviteAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.InviteDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowInviteTimeType;
import com.drabeto.learncenter.view.PopupWindowSalaryType;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 概述：招聘界面
 */


public class InviteActivity extends BaseActivity{
    InviteAdapter adapter;
    /**
     * Index of the last requested page, counted from 0; getDatas sets it before each request and
     * onFail moves it back after a failed load-more.
     */
    private int page = 0;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.conditionView)
    LinearLayout conditionView;
    @Bind(R.id.localText)
    TextView localText;
    @Bind(R.id.localIcon)
    ImageView localIcon;
    @Bind(R.id.salaryText)
    TextView salaryText;
    @Bind(R.id.salaryIcon)
    ImageView salaryIcon;
    @Bind(R.id.timeText)
    TextView timeText;
    @Bind(R.id.timeIcon)
    ImageView timeIcon;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    PopupWindowCity popupWindowCity;
    PopupWindowSalaryType salaryType;
    PopupWindowInviteTimeType popupWindowExperienceType;
    ArrayList<String> timeDatas;
    /**
     * Filter values sent with every request; they start as empty strings and take the id from a
     * popup once one is picked.
     */
    String locationId = "";
    String salaryId = "";
    String timeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("招聘");
        // The right-hand toolbar action opens ReleaseZhiWeiActivity.
        setRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InviteActivity.this, ReleaseZhiWeiActivity.class));
            }
        });
        salaryType = new PopupWindowSalaryType(this, conditionView);
        salaryType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
            @Override
            public void cancleCallBack() {
                salaryText.setTextColor(Color.parseColor("#5a6062"));
                salaryIcon.setImageResource(R.mipmap.ic_jiantouxia);
            }

            @Override
            public void selecCallBack(String content, String id) {
                salaryText.setText(content);
                salaryId = id;
                getDatas(true);
            }
        });

        popupWindowExperienceType = new PopupWindowInviteTimeType(this, conditionView);
        popupWindowExperienceType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
            @Override
            public void cancleCallBack() {
                timeText.setTextColor(Color.parseColor("#5a6062"));
                timeIcon.setImageResource(R.mipmap.ic_jiantouxia);
            }

            @Override
            public void selecCallBack(String content, String id) {
                timeText.setText(content);
                timeId = id;
                getDatas(true);
            }
        });
        xRefreshView.setPullLoadEnable(true);
        timeDatas = new ArrayList<>();
        // The list scrolls vertically and starts empty; getDatas fills it through the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new InviteAdapter(this, new ArrayList<InviteDataBean>());
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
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
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
                getDatas(false);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        popupWindowCity = new PopupWindowCity(this);
        popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
            @Override
            public void selectCallBack(String province, String city, String area, String id) {
                localText.setText(area);
                locationId = id;
                getDatas(true);
            }
        });

        // Initial load runs last, after the adapter and refresh listener exist, because onSuccess
        // uses both.
        getDatas(true);
    }

    @OnClick({R.id.local, R.id.salary, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The city picker opens, both other popups close, and selectCondition(1) only resets
            // the tabs, so the location tab stays gray while the picker is open.
            case R.id.local:
                popupWindowCity.ShowPickerView();
                salaryType.dismiss();
                popupWindowExperienceType.dismiss();
                selectCondition(1);
                break;
            // Opening salary closes the time popup, and tapping time closes salary, so at most one
            // of these two lists is shown.
            case R.id.salary:
                popupWindowExperienceType.dismiss();
                salaryType.showPopupWindow();
                selectCondition(2);
                break;
            case R.id.time:
                salaryType.dismiss();
                popupWindowExperienceType.showPopupWindow();
                selectCondition(3);
                break;
        }
    }


    /**
     * All three tabs go back to gray (#5a6062) with a down arrow first, then the chosen one is
     * made orange (#ff8200) with an up arrow. For example, selectCondition(2) leaves location and
     * time gray and highlights salary; index 1 or any value other than 2 or 3 only resets.
     */
    private void selectCondition(int index) {
        localText.setTextColor(Color.parseColor("#5a6062"));
        localIcon.setImageResource(R.mipmap.ic_jiantouxia);
        salaryText.setTextColor(Color.parseColor("#5a6062"));
        salaryIcon.setImageResource(R.mipmap.ic_jiantouxia);
        timeText.setTextColor(Color.parseColor("#5a6062"));
        timeIcon.setImageResource(R.mipmap.ic_jiantouxia);

        switch (index) {
            case 1:
                break;
            case 2:
                salaryText.setTextColor(Color.parseColor("#ff8200"));
                salaryIcon.setImageResource(R.mipmap.ic_jiantoushang);
                break;
            case 3:
                timeText.setTextColor(Color.parseColor("#ff8200"));
                timeIcon.setImageResource(R.mipmap.ic_jiantoushang);
                break;
        }
    }

    /**
     * Page arithmetic: a refresh requests page 0, and two load-mores then request 1 and 2. If page
     * 2 fails, onFail sets page back to 1, so the next load-more asks for 2 again. The filter
     * fields are read at call time, so a new popup choice applies to the next request.
     */
    private void getDatas(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        map.put("page", page + "");
        map.put("locationId", locationId);
        map.put("salary", salaryId);
        map.put("time", timeId);
        HttpMehtod.getInstance().inviteList(map, new IdeaObserver<BaseDataBean<List<InviteDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<InviteDataBean>> listBaseDataBean) {
                // A refresh stops the header, lets the footer load again and replaces the whole
                // list, with an empty list when the response has no data; the cast requires the
                // parsed list to be an ArrayList.
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    if (listBaseDataBean.getData() == null) {
                        adapter.notifyDataSetChanged(new ArrayList<InviteDataBean>());
                    } else {
                        adapter.notifyDataSetChanged((ArrayList<InviteDataBean>) listBaseDataBean.getData());
                    }
                } else {
                    // No data, or a page shorter than Constant.PAGE_NUM, marks loading complete so
                    // the footer stops asking; a full page only ends the footer's loading state.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    // A short final page is still appended; only a null list adds nothing.
                    if (listBaseDataBean.getData() != null)
                        adapter.addAll(listBaseDataBean.getData());
                }
            }

            // Refresh is stopped and the footer re-enabled whether the failed call was a refresh
            // or a load-more; a failed load-more gives its page back so the retry asks for it again.
            @Override
            public void onFail(int errorCode) {
                if (!isRefresh) page--;
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }
}
