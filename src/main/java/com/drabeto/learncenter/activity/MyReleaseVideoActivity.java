/*
 * Shows the videos the signed-in user has posted in a two-column grid, loaded once on create.
 * getData fills the adapter from the videoLifeList reply and shows promptImg when the reply
 * carries no data.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.FancyVideoAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseVideoActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    FancyVideoAdapter fancyVideoAdapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_video, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("我发布的视频");
        // Two spans in vertical orientation fill rows of two, left to right, so five videos take
        // three rows and the last row holds one cell. The LinearLayoutManager.VERTICAL constant
        // applies because GridLayoutManager extends LinearLayoutManager.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        ArrayList<LifeVideoListDataBean> liftVideos = new ArrayList<>();
        // The adapter starts empty so the grid has one before the reply arrives.
        fancyVideoAdapter = new FancyVideoAdapter(this, liftVideos);
        recycleView.setAdapter(fancyVideoAdapter);
        getData();
    }

    /**
     * Sends the saved token and user id. Non-null data, even an empty list, goes to the adapter
     * and hides promptImg. Null data shows promptImg and clears the grid.
     */
    private void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", SPUtils.getToken());
        maps.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().videoLifeList(maps, new IdeaObserver<BaseDataBean<List<LifeVideoListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<LifeVideoListDataBean>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {
                    fancyVideoAdapter.notifyDataSetChanged((ArrayList<LifeVideoListDataBean>) listBaseDataBean.getData());
                    promptImg.setVisibility(View.GONE);
                } else {
                    promptImg.setVisibility(View.VISIBLE);
                    fancyVideoAdapter.notifyDataSetChanged(new ArrayList<LifeVideoListDataBean>());
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
