/*
 * Shows a pull-to-refresh, paged, drag-reorderable list of items for the classifyId given in the
 * launching intent, and gathers that category's gallery image URLs for the image viewer. Each
 * onResume resets page to 0 and posts two requests: getData for the list page and getGalleryList
 * for the images. Pull-to-refresh sets page to 0 and load-more increments it; getData replaces
 * easyTalks on page 0 and appends on later pages. A long-press drag swaps two entries and setOrder
 * posts the whole current id order. All requests are tagged with the activity and show and dismiss
 * the shared loadingDialog.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.EasyTalkAdapter;
import com.veltanex.veltanex.bean.EasyTalk;
import com.veltanex.veltanex.bean.Gallery;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;  //刷新View
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Page index sent to the list endpoint; 0 means the first page, whose reply replaces the list
     * instead of being appended.
     */
    private int page = 0;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then followed
     * by a notify call.
     */
    private List<EasyTalk> easyTalks = new ArrayList<>();
    private EasyTalkAdapter easyTalkAdapter;
    private String classifyId;
    /**
     * Image URLs filled by getGalleryList and passed to the gallery viewer together with
     * imageTitles.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> imageTitles = new ArrayList<>();
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 更新上下位置。
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // The data is swapped before notifyItemMoved so the list and the rows agree; dragging
            // from position 2 to 1 swaps entries 2 and 1.
            Collections.swap(easyTalks,fromPosition,toPosition);
            easyTalkAdapter.notifyItemMoved(fromPosition,toPosition);
            // Runs on each single-step move, so one long drag posts the full order several times.
            setOrder();
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk);
        ButterKnife.bind(this);
        // Forwarded to every request and to every screen this activity starts.
        classifyId = getIntent().getStringExtra("classifyId");
        initViews();
    }

    @OnClick({R.id.tv_right, R.id.iv_back, R.id.iv_pic, R.id.iv_videoImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(EasyTalkActivity.this, EasyTalkAddActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                // Opens the viewer at index 0, the first gallery image.
                GalleryPicDetailActivity.startImageListFromEasyTalk(this, 0, imageList, imageTitles, classifyId);
                break;
            case R.id.iv_videoImg://视频
                Intent intent1=new Intent(this, EasyTalkVideoListActivity.class);
                intent1.putExtra("classifyId", classifyId);
                startActivity(intent1);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every return to the screen so the list reloads from the first page and picks up
        // changes made on the screens started here.
        page = 0;
        getData();
        getGalleryList();

    }

    private void getGalleryList() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.sygt_gallery)
                .tag(this).params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("classifyId", classifyId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // Cleared only after the body parses as JSON: a reply with no or an empty data
                    // array leaves the list empty, while an unparsable body keeps the previous
                    // images.
                    imageList.clear();
                    if (data != null && data.length() > 0) {
                        List<Gallery> galleryList = gson.fromJson(data.toString(), new TypeToken<List<Gallery>>() {
                        }.getType());
                        for (int i = 0; i < galleryList.size(); i++) {
                            // Only each Gallery's image source is kept; other fields are dropped.
                            imageList.add(galleryList.get(i).getImgsrc());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }


    private void initViews() {
        // Drag results arrive through mItemMoveListener, set on the next line.
        recyclerView.setLongPressDragEnabled(true); // 长按拖拽，默认关闭。
        recyclerView.setOnItemMoveListener(mItemMoveListener);
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        // Adds the default load-more footer; reaching the end of the list calls mLoadMoreListener.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        // The adapter is built last, over the same easyTalks list that getData and the drag
        // callback change.
        easyTalkAdapter = new EasyTalkAdapter(easyTalks);
        recyclerView.setAdapter(easyTalkAdapter);
    }

    private void setOrder() {
        Map<String,String> params = new HashMap<>();
        params.put("classifyId",classifyId);
        params.put("userId",SPUtils.getUserID());
        params.put("token",SPUtils.getToken());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < easyTalks.size(); i++) {
            ids.add(easyTalks.get(i).getId());
        }
        // Ids are taken in current list order, which after a drag is the new order.
        String [] orderIds = ids.toArray(new String[0]);
        for (int i = 0; i < orderIds.length; i++) {
            // Keys are indexed form fields, so ids "a","b" become orderId[0]=a and orderId[1]=b.
            params.put("orderId["+i+"]",orderIds[i]);
        }
        OkGo.<String>post(ApiConstant.sygt_setSeque)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            // The reply is parsed only to see that it is JSON; its content is not
                            // used and a parse error is just printed.
                            new JSONObject(body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }


    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(EasyTalkActivity.this, EasyTalkDetailsActivity.class);
            // The tapped item's id is sent under the key "goodsId"; position indexes easyTalks
            // directly.
            intent.putExtra("goodsId", easyTalks.get(position).getId());
            intent.putExtra("classifyId", classifyId);
            startActivity(intent);
        }
    };

    private void getData() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.sygt_goodsList)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("page", page)
                .params("classifyId", classifyId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // Page 0 starts a fresh list; later pages keep what is already loaded.
                    if (page == 0) {
                        easyTalks.clear();
                    }
                    // An empty or missing data array ends paging: loadMoreFinish(true, false)
                    // reports an empty result with nothing more to load.
                    if (data == null || data.length() == 0) {
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(true, false);
                        // Needed even on an empty reply, because clearing on page 0 may have
                        // removed rows.
                        easyTalkAdapter.notifyDataSetChanged();
                        return;
                    }
                    easyTalks.addAll(gson.fromJson(data.toString(), new TypeToken<List<EasyTalk>>() {
                    }.getType()));
                    easyTalkAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);
                    // A non-empty page reports data present with more possibly available, so the
                    // footer keeps loading on scroll.
                    recyclerView.loadMoreFinish(false, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh_layout.setRefreshing(false);
                    // On a parse error the footer is still released so the user can scroll to try
                    // again.
                    recyclerView.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                // Steps page back so the next load-more asks for the same page again: if page 2
                // fails, page becomes 1 and the next onLoadMore requests 2.
                if (page > 0) page--;
                refresh_layout.setRefreshing(false);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Incremented before the request; onError undoes it if the request fails.
            page++;
            getData();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 0 makes getData clear the list before adding the reply.
            page = 0;
            getData();
        }
    };
}
