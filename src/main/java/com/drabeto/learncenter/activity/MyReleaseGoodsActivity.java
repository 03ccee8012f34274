/*
 * Lists the goods the signed-in user has posted and lets them delete an item or flip its published
 * state. The adapter reports row taps through OnClickCallBack. deleteGd and underGoods each send
 * one request, and on success they call getDatas again, so the list is reloaded from the server
 * rather than patched locally. promptImg is the empty-state image and is changed only inside
 * getDatas.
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
import com.drabeto.learncenter.adapter.MyReleaseGoodsAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.GoodsDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseGoodsActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    MyReleaseGoodsAdapter myReleaseGoodsAdapter;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_goods, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("我发布的闲置物品");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list so the view has one before the first reply
        // arrives.
        myReleaseGoodsAdapter = new MyReleaseGoodsAdapter(this, new ArrayList<GoodsDataBean>());
        myReleaseGoodsAdapter.setOnClickCallBack(new MyReleaseGoodsAdapter.OnClickCallBack() {
            @Override
            public void deleteGoods(GoodsDataBean item) {
                deleteGd(item);
            }

            @Override
            public void editGoods(GoodsDataBean item) {
                underGoods(item);
            }
        });
        recycleView.setAdapter(myReleaseGoodsAdapter);
        getDatas();
    }


    /**
     * Sends the saved token and user id, then refreshes the list from the reply. Non-null data
     * hides promptImg even when the list is empty, and null data shows it with an empty list. On
     * failure the list is emptied, but promptImg keeps whatever visibility it had.
     */
    private void getDatas() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", SPUtils.getToken());
        maps.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().myUserGoods(maps, new IdeaObserver<BaseDataBean<List<GoodsDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<GoodsDataBean>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {
                    promptImg.setVisibility(View.GONE);
                    myReleaseGoodsAdapter.notifyDataSetChanged((ArrayList<GoodsDataBean>) listBaseDataBean.getData());
                } else {
                    myReleaseGoodsAdapter.notifyDataSetChanged(new ArrayList<GoodsDataBean>());
                    promptImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode) {
                myReleaseGoodsAdapter.notifyDataSetChanged(new ArrayList<GoodsDataBean>());
            }
        });
    }


    /**
     * Sends the opposite publish flag. An item whose is_publish is "0" is sent isPublish "1", and
     * any other value, such as "1", is sent "0". Only the goods id goes with it.
     */
    private void underGoods(GoodsDataBean goodsDataBean) {
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", goodsDataBean.getId());
        if (goodsDataBean.getIs_publish().equals("0")) {
            maps.put("isPublish", "1");
        } else {
            maps.put("isPublish", "0");
        }
        HttpMehtod.getInstance().underGoods(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("编辑成功");
                // Reloads the whole list so the row shows the new state as the server reports it.
                getDatas();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Deletes by goods id alone. The row stays until the reload on success rebuilds the list.
     */
    private void deleteGd(GoodsDataBean goodsDataBean) {
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", goodsDataBean.getId());
        HttpMehtod.getInstance().deleteGoods(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("删除成功");
                getDatas();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
