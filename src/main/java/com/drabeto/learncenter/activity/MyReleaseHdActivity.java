/*
 * Shows a vertical list of activity entries for the signed-in user, loaded once when the screen is
 * created. onCreate gives the list an adapter with an empty list. getDatas then replaces the
 * adapter's contents from the server reply and uses promptImg as the empty state.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.FancyActivityAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseHdActivity extends BaseActivity {
    /**
     * A FancyActivityAdapter over TrainApplyListDataBean rows, created with an empty list before
     * the first load.
     */
    FancyActivityAdapter trainVideoAdapter;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_move, getResources().getColor(R.color.toolbar_color));
        // Binding needs the layout set just above; a required view missing from it throws here.
        ButterKnife.bind(this);
        initToolbar("活动列表");
        ArrayList<TrainApplyListDataBean> itemDatas = new ArrayList<>();
        trainVideoAdapter = new FancyActivityAdapter(this, itemDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(trainVideoAdapter);
        getDatas();
    }

    /**
     * Requests activityList with the saved token and user id. Non-null data hides promptImg and
     * hands the list to the adapter, even when it is empty. Null data shows promptImg and clears
     * the list.
     */
    private void getDatas() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPUtils.getToken());
        maps.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().activityList(maps, new IdeaObserver<BaseDataBean<List<TrainApplyListDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<TrainApplyListDataBean>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {
                    promptImg.setVisibility(View.GONE);
                    trainVideoAdapter.notifyDataSetChanged((ArrayList<TrainApplyListDataBean>) listBaseDataBean.getData());
                } else {
                    promptImg.setVisibility(View.VISIBLE);
                    trainVideoAdapter.notifyDataSetChanged(new ArrayList<TrainApplyListDataBean>());
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }
}
