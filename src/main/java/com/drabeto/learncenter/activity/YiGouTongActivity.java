/*
 * Shows YgtDataBean list entries in two three-column grids and routes each item tap by the shared
 * ygt_status string. onCreate binds the views, builds both grids with empty adapters and the same
 * tap rules, then requests banners. Each onResume calls getDatas, which splits the fetched list
 * between the grids and replaces ygt_status. A tap either sends the user to LoginActivity, opens
 * YgtDetailActivity, or shows the shared PopupWindowPayYgt. The popup's free callback opens
 * details with adapter.freeId, either directly or after ygtFrer succeeds. Whichever tap first
 * needs the popup creates it, and it is then reused.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.YiGouTongAdapter;
import com.drabeto.learncenter.bean.BannerListDataBean;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.view.PopupWindowPayYgt;
import com.veltanex.veltanex.activity.LoginActivity;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类：YiGouTongActivity
 * 包：com.drabeto.learncenter.activity
 */

public class YiGouTongActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Adapter for the bottom grid. Its freeId is the classifyId that every popup free callback
     * passes to YgtDetailActivity, including callbacks triggered from the top grid.
     */
    YiGouTongAdapter adapter;

    @Bind(R.id.top_recycleView)
    RecyclerView topRecycleView;
    YiGouTongAdapter topAdapter;

    /**
     * Built on first need and reused after that. Its free callback is set only when it is created,
     * so the status branch that created it decides the free action for the rest of this activity's
     * life.
     */
    PopupWindowPayYgt popupWindowPayYgt;

    /**
     * Starts as "0", so taps made before the first response follow the "0" branch. getDatas
     * overwrites it on each resume, and an empty or null value sends taps to login.
     */
    String ygt_status = "0"; //云购通状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_gou_tong, getResources().getColor(R.color.toolbar_color));
        // Binding must come before any use of recycleView or topRecycleView, because the generated
        // ViewBinder fills both fields here.
        ButterKnife.bind(this);
        initToolbar("易沟通");
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recycleView.setLayoutManager(gridLayoutManager);
        ArrayList<YgtDataBean.ListBean> itemDatas = new ArrayList<>();
        // The adapter starts with an empty list; getDatas supplies the real entries later, from
        // onResume.
        adapter = new YiGouTongAdapter(YiGouTongActivity.this, itemDatas);
        recycleView.setAdapter(adapter);
        adapter.setOnClickCallBack(new YiGouTongAdapter.OnClickCallBack() {
            @Override
            public void onClick(YgtDataBean.ListBean listBean) {
                // Tap routing, repeated identically for the top grid in initTop. An empty status
                // opens login and closes this screen. "2" opens details only for the one fixed
                // classify name and shows the popup for any other entry. "1" always opens details.
                // "3" calls setFreeHide and then shows the popup. "0" shows the popup as is. Any
                // other value does nothing.
                if (TextUtils.isEmpty(ygt_status)){
                    Intent intent = new Intent(YiGouTongActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    if (ygt_status.equals("2")) {
                        if (listBean.getClassify_name().equals("根管治疗")){
                            Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                            // Here classifyId is the tapped entry's own id, whereas the popup
                            // paths use adapter.freeId instead.
                            intent.putExtra("classifyId", listBean.getId());
                            startActivity(intent);                            }else {
                            if (popupWindowPayYgt == null){
                                popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                                popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                    @Override
                                    public void freeCallBack() {
                                        Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                                        // freeId is read when the callback fires, not when the
                                        // popup is created, so it reflects the adapter's value at
                                        // that moment.
                                        intent.putExtra("classifyId", adapter.freeId);
                                        startActivity(intent);
                                    }
                                });
                            }
                            popupWindowPayYgt.showAtBottom();
                        }
                    } else if(ygt_status.equals("1")) {
                        Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                        intent.putExtra("classifyId", listBean.getId());
                        startActivity(intent);
                    }else if (ygt_status.equals("3")){
                        if (popupWindowPayYgt == null){
                            popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                            popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                @Override
                                public void freeCallBack() {
                                    // In this path the free action first calls the server through
                                    // ygtFrer and opens details only if that call succeeds.
                                    ygtFrer();
                                }
                            });
                        }
                        // Called on every "3" tap before the popup is shown. The "0" and "2"
                        // branches never call it.
                        popupWindowPayYgt.setFreeHide();
                        popupWindowPayYgt.showAtBottom();
                    }else if(ygt_status.equals("0")){
                        if (popupWindowPayYgt == null){
                            popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                            popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                @Override
                                public void freeCallBack() {
                                    ygtFrer();
                                }
                            });
                        }
                        popupWindowPayYgt.showAtBottom();
                    }
                }
            }
        });
        // initTop sets up the second grid. Both grids stay empty until getDatas, started from
        // onResume, returns.
        initTop();
        // The banner request runs once per creation, while the list reloads on every resume.
        bannerList();
    }

    /**
     * 初始化顶部部分
     */
    private void initTop(){
        // A three-column grid like the bottom one. This grid only ever receives the first six
        // entries of the list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        topRecycleView.setLayoutManager(gridLayoutManager);
        topAdapter = new YiGouTongAdapter(YiGouTongActivity.this, new ArrayList<YgtDataBean.ListBean>());
        topRecycleView.setAdapter(topAdapter);
        topAdapter.setOnClickCallBack(new YiGouTongAdapter.OnClickCallBack() {
            @Override
            public void onClick(YgtDataBean.ListBean listBean) {
                if (TextUtils.isEmpty(ygt_status)){
                    Intent intent = new Intent(YiGouTongActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    if (ygt_status.equals("2")) {
                        if (listBean.getClassify_name().equals("根管治疗")){
                            Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                            intent.putExtra("classifyId", listBean.getId());
                            startActivity(intent);
                        }else {
                            if (popupWindowPayYgt == null){
                                // The popup is anchored to the bottom grid even when a top-grid
                                // tap creates it.
                                popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                                popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                    @Override
                                    public void freeCallBack() {
                                        Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                                        intent.putExtra("classifyId", adapter.freeId);
                                        startActivity(intent);
                                    }
                                });
                            }
                            popupWindowPayYgt.showAtBottom();
                        }
                    } else if(ygt_status.equals("1")) {
                        Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                        intent.putExtra("classifyId", listBean.getId());
                        startActivity(intent);
                    }else if (ygt_status.equals("3")){
                        if (popupWindowPayYgt == null){
                            popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                            popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                @Override
                                public void freeCallBack() {
                                    ygtFrer();
                                }
                            });
                        }
                        popupWindowPayYgt.setFreeHide();
                        popupWindowPayYgt.showAtBottom();
                    }else if(ygt_status.equals("0")){
                        if (popupWindowPayYgt == null){
                            popupWindowPayYgt = new PopupWindowPayYgt(YiGouTongActivity.this, recycleView);
                            popupWindowPayYgt.setFreeCallBack(new PopupWindowPayYgt.FreeCallBack() {
                                @Override
                                public void freeCallBack() {
                                    ygtFrer();
                                }
                            });
                        }
                        popupWindowPayYgt.showAtBottom();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes both grids and ygt_status each time the screen returns to the
        // foreground, including after coming back from YgtDetailActivity.
        getDatas();
    }

    /**
     * 云购通列表
     */
    private void getDatas(){
        // No request parameters are sent; the map is passed empty.
        Map<String, String> map = new HashMap<>();
        HttpMehtod.getInstance().ygtList(map, new IdeaObserver<BaseDataBean<YgtDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<YgtDataBean> t) {
                // A response with null data leaves both grids and ygt_status as they were.
                if (t.getData() != null){
                    ArrayList<YgtDataBean.ListBean> topData = new ArrayList<>();
                    ArrayList<YgtDataBean.ListBean> itemData = new ArrayList<>();
                    // With more than six entries, the first six fill the top grid and the rest
                    // fill the bottom one; for example, 8 entries give 6 and 2. With six or fewer,
                    // all go to the top grid and the bottom adapter is emptied.
                    if (t.getData().getList().size() > 6){
                        for (int i = 0; i < t.getData().getList().size(); i++) {
                            if ( i < 6 ){
                                topData.add(t.getData().getList().get(i));
                            }else {
                                itemData.add(t.getData().getList().get(i));
                            }
                        }
                        topAdapter.notifyDataSetChanged(topData);
                        adapter.notifyDataSetChanged(itemData);
                    }else {
                        topAdapter.notifyDataSetChanged(t.getData().getList());
                        adapter.notifyDataSetChanged(itemData);
                    }
                    // The status comes from the same response and is set after both adapters are
                    // updated. A null value here routes later taps to login.
                    ygt_status = t.getData().getYgt_status();
                }
            }

            // On failure the previous lists and status stay in place.
            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    /**
     * 请求免费领取，成功后进入详情
     */
    private void ygtFrer(){
        // Sends an empty parameter map. The classifyId for the detail screen comes from
        // adapter.freeId, not from this response.
        Map<String, String> map = new HashMap<>();
        HttpMehtod.getInstance().ygtFreeDetailList(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean t) {
                Intent intent = new Intent(YiGouTongActivity.this, YgtDetailActivity.class);
                intent.putExtra("classifyId", adapter.freeId);
                startActivity(intent);
            }

            // On failure the detail screen is not opened.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Requested once, from onCreate, with only the site parameter set.
     */
    private void bannerList(){
        Map<String, String> map = new HashMap<>();
        // The site value is fixed at "4" for this screen's banner request.
        map.put("site","4");
        HttpMehtod.getInstance().bannerList(map, new IdeaObserver<BaseDataBean<ArrayList<BannerListDataBean>>>() {
            @Override
            public void onSuccess(final BaseDataBean<ArrayList<BannerListDataBean>> t) {

            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

}
