/*
 * Shows a vertical list of top news. onCreate binds recycleView, attaches a TopNewsAdapter with an
 * empty list, then calls getAccount. getAccount requests topListNews with an empty parameter map
 * and passes non-null results to the adapter. If the request fails or returns null data, the list
 * stays empty.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.TopNewsAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TopNewsDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopNewsActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    TopNewsAdapter newsAdapter;

    ArrayList<String> itemDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_news, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("头条列表");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        newsAdapter = new TopNewsAdapter(
                this,
                new ArrayList<>());
        // The adapter is attached before the request so the success callback has an adapter to
        // update.
        recycleView.setAdapter(newsAdapter);
        getAccount();

    }




    /**
     * Fetches the news list; the request needs no parameters, so the map is sent empty.
     */
    private void getAccount() {

        Map maps = new HashMap();
        HttpMehtod.getInstance().topListNews(maps, new IdeaObserver<BaseDataBean<List<TopNewsDataBean>>>(TopNewsActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean<List<TopNewsDataBean>> listBaseDataBean) {
                // The cast requires the parsed list to be an ArrayList; null data leaves the
                // adapter's current rows in place.
                if (listBaseDataBean.getData() != null)
                    newsAdapter.notifyDataSetChanged((ArrayList<TopNewsDataBean>) listBaseDataBean.getData());

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


}
