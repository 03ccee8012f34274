/*
 * Paged video list for the classifyId passed in the launching intent. getData(true) resets page to
 * 0 and replaces the adapter's contents, while getData(false) advances page and appends the new
 * items. A reload is started by onResume, by a pull-down refresh and by reaching the footer, and
 * all three share the page counter. The toolbar's right button opens video recording when the
 * camera can be used, or else sends the user to the settings screen.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.YgtVideoAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.PermissionUtils;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;
import com.veltanex.veltanex.activity.VideoRecodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 易沟通视频列表
 */
public class YgtVideoActivity extends BaseActivity {
    /**
     * Zero-based page index of the last page requested. It is shared by all requests and moved
     * back when a load-more request fails.
     */
    int page = 0;
    String classifyId;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    YgtVideoAdapter fancyVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_video, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("视频 ");
        classifyId = getIntent().getStringExtra("classifyId");
        setRight("添加视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相机可用时进入录制，否则引导去设置页开启权限
                if (PermissionUtils.cameraIsCanUse()) {
                    VideoRecodeActivity.startActivity(YgtVideoActivity.this, classifyId);
                } else {
                    PermissionUtils.openSettingActivity(YgtVideoActivity.this, "没有相机和录音权限，无法开启这个功能，请开启权限");

                }

            }
        });

        classifyId = getIntent().getStringExtra("classifyId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        ArrayList<LifeVideoListDataBean> itemDatas = new ArrayList<>();
        // The adapter starts empty and is filled by the first refresh from onResume.
        fancyVideoAdapter = new YgtVideoAdapter(this, itemDatas);
        recycleView.setAdapter(fancyVideoAdapter);
        fancyVideoAdapter.setCustomLoadMoreView(new CustomFootView(this));

        // Enables the footer load that calls onLoadMore when the list reaches its end.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(YgtVideoActivity.this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getData(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
                getData(false);

            }



            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 0 and replaces the list. For example, after
        // pages 0 to 2 have been appended, coming back from recording shows page 0 only.
        getData(true);

    }

    private void getData(boolean isRefresh) {
        Map<String, String> maps = new HashMap<>();
        // Example: with page at 1, a load-more call requests page 2, and a refresh requests page
        // 0.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        maps.put("page", page + "");
        maps.put("classifyId", classifyId);
        HttpMehtod.getInstance().ygtVideoList(maps, new IdeaObserver<BaseDataBean<List<LifeVideoListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<LifeVideoListDataBean>> listBaseDataBean) {
                // Refresh path: it stops the header animation and re-enables loading. A page
                // shorter than Constant.PAGE_NUM then marks the list complete, so no further
                // load-more is triggered.
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                    // When a refresh returns null data, the adapter keeps its old items and
                    // loading stays enabled.
                    if (listBaseDataBean.getData() != null) {
                        if (listBaseDataBean.getData() != null
                                && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore();
                        }
                        // The cast requires the list returned in the response to be an ArrayList,
                        // or a ClassCastException is thrown.
                        fancyVideoAdapter.notifyDataSetChanged((ArrayList<LifeVideoListDataBean>) listBaseDataBean.getData());
                    }
                } else {
                    // Load-more path: null data or a short page ends paging, and a full page just
                    // hides the footer spinner. Any data that is present is appended either way.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null
                            && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null) {
                        fancyVideoAdapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Moving the page back means the next load-more asks for the same page again. For
                // example, if page 3 fails, page returns to 2, and the next attempt requests 3. A
                // failed refresh leaves page at 0.
                if (!isRefresh) {
                    page--;
                }
                xRefreshView.stopRefresh();
                // Re-enables loading so the user can retry after a failure.
                xRefreshView.setLoadComplete(false);
            }
        });
    }

}
