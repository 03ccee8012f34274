/*
 * Lists received resumes in a pull-to-refresh list that loads further pages. onCreate builds an
 * empty adapter, wires the XRefreshView callbacks and loads the first page. recieveResume(true)
 * resets the shared page counter to 0 and replaces the list, and recieveResume(false) advances the
 * counter and appends. An empty first page shows promptImg in place of the list.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.ShouDaoAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.ReciveResumeDataBean;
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

public class GetResumeActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    ShouDaoAdapter adapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_move, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("收到的简历");
        // The adapter starts with an empty list; the adapter's own notifyDataSetChanged(list)
        // fills it.
        adapter = new ShouDaoAdapter(GetResumeActivity.this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        // The load-more footer is set on the adapter, and setPullLoadEnable lets pulling up
        // trigger onLoadMore.
        adapter.setCustomLoadMoreView(new CustomFootView(this));
        xRefreshView.setPullLoadEnable(true);


        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        // The refresh header stays pinned for 1000 ms after a refresh ends.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Pulling up requests the next page, which is appended to the list.
                recieveResume(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh() {

                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                // The no-argument onRefresh reloads from page 0.
                recieveResume(true);
            }
        });

        // The first load is treated as a refresh, so it requests page 0 and fills an empty list.
        recieveResume(true);
    }

    /**
     * A zero-based page counter shared by every request and by the failure rollback.
     */
    int page = 0;

    public void recieveResume(boolean isRefresh) {


        Map<String, String> postData = new HashMap<String, String>();
        // The counter changes before the request is sent, and onFail changes it back after a failed load-more.
        if (isRefresh) {
            page = 0;
        } else {
            page = page + 1;
        }
        // The page number is sent as a decimal string, for example "2".
        postData.put("page", "" + page);
        HttpMehtod.getInstance().recieveResume(postData, new IdeaObserver<BaseDataBean<List<ReciveResumeDataBean>>>(GetResumeActivity.this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<ReciveResumeDataBean>> data) {

                if (isRefresh) {
                    // Returns early if the view field has already been cleared when the response
                    // arrives.
                    if (xRefreshView == null) {
                        return;
                    }

                    xRefreshView.stopRefresh();
                    // Resets any earlier end-of-data state so load-more works again after a
                    // refresh.
                    xRefreshView.setLoadComplete(false);
                    // A null or empty first page shows the prompt image and clears the list.
                    if(data.getData() == null || data.getData().size() == 0){

                        promptImg.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged(new ArrayList<ReciveResumeDataBean>());

                    }else{

                        promptImg.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged((ArrayList<ReciveResumeDataBean>) data.getData());
                    }

                } else {

                    // A null page, or one shorter than Constant.PAGE_NUM, marks the end of the
                    // data. If PAGE_NUM were 10, a page of 7 ends loading, while a page of 10 only
                    // stops the footer and allows another load-more.
                    if (data.getData() == null  ) {
                        xRefreshView.setLoadComplete(true);
                    }  else if (data.getData() != null && data.getData().size() < Constant.PAGE_NUM  ) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }

                    // New items are appended after the existing ones; a null page adds nothing.
                    if (data.getData() != null) {
                        adapter.addAll(data.getData());
                    }
                }

            }

            @Override
            public void onFail(int status) {
                // Undoes the increment: if page went from 2 to 3 and the request failed, it
                // returns to 2, so the next load-more asks for page 3 again. After a failed
                // refresh the counter stays at 0.
                if (!isRefresh) {
                    page = page - 1;
                }
                // Both the refresh and load-more states are reset, so the user can pull again
                // after any failure.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }


}
