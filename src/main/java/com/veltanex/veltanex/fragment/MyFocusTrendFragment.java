/*
 * Shows one of two user lists, chosen by comparing the URL from newInstance with
 * ApiConstant.friend_hotForumUsers. In hot-user mode the list is paged: initViews attaches the
 * load-more and refresh listeners, which move the shared page counter before getHotUserDatas posts
 * that page, and results replace the list on page 0 and are appended afterwards. In any other mode
 * refresh is disabled, and getMyFocusDatas posts the user id and token to the same URL, replacing
 * the whole list with each non-empty answer. Both lists use HotUserAdapter, and tapping a row
 * opens PersonCenterActivity for that user.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.veltanex.veltanex.adapter.HotUserAdapter;
import com.veltanex.veltanex.bean.HotUser;
import com.veltanex.veltanex.bean.MyFocus;
import com.drabeto.learncenter.common.Constant;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFocusTrendFragment extends BaseFragment {
    private static final String ARG_tag = "arg_tag";
    private View view;
    private String url;

    /**
     * Page index used only in hot-user mode; the follow-list request sends no page.
     */
    private int page=0;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * One adapter per mode; only the one matching the URL is created in initViews, so the other
     * stays null.
     */
    private HotUserAdapter hotUserAdapter;
    private HotUserAdapter myFocusAdapter;
    private List<HotUser> hotUsers=new ArrayList<>();
    private List<MyFocus> myFocusList=new ArrayList<>();

    public static MyFocusTrendFragment newInstance(String url) {
        MyFocusTrendFragment fragment = new MyFocusTrendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, url);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG=this.getClass().getSimpleName();
        if (getArguments() != null) {
            url = getArguments().getString(ARG_tag);
        }
    }
    @Override
    protected void startLoad() {
        // The same URL test is repeated in initViews and the listeners, so the request chosen here
        // matches the adapter created there.
        if (url.equals(ApiConstant.friend_hotForumUsers)){
            getHotUserDatas();
        }else{
            getMyFocusDatas();
        }

    }

    @Override
    protected void initData() {
        if (view == null) view = getContentView();
        initViews();
    }

    private void initViews(){
        // Rows are laid out vertically by an explicit LinearLayoutManager; no divider is added in
        // this fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setSwipeItemClickListener(mItemClickListener);//条目点击事件

        //热门论坛用户
        if (url.equals(ApiConstant.friend_hotForumUsers)){
            //加载更多相关
            recyclerView.useDefaultLoadMore();
            recyclerView.setLoadMoreListener(mLoadMoreListener);
            refresh_layout.setOnRefreshListener(mRefreshListener);


            hotUserAdapter=new HotUserAdapter(hotUsers);
            recyclerView.setAdapter(hotUserAdapter);
        }
        //关注
        else{
            // Follow mode gets no refresh gesture and no load-more listener, so its data comes
            // only from startLoad.
            refresh_layout.setEnabled(false);
            myFocusAdapter=new HotUserAdapter(myFocusList);
            recyclerView.setAdapter(myFocusAdapter);
        }
    }

    //条目点击事件
    private SwipeItemClickListener mItemClickListener=new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Both beans expose getId, and the tapped row's id is passed as myId.
            Intent intent=new Intent(getActivity(), PersonCenterActivity.class);
            if (url.equals(ApiConstant.friend_hotForumUsers)){
                intent.putExtra("myId",hotUsers.get(position).getId());
            }else{
                intent.putExtra("myId",myFocusList.get(position).getId());
            }
            startActivity(intent);
        }
    };
    //加载更多监听
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener=new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (url.equals(ApiConstant.friend_hotForumUsers)){
                // Incremented before the request, so onError or a parse failure decrements it
                // again: a failed page 2 returns the counter to 1.
                page++;
                getHotUserDatas();
            }else{
                // Follow mode is not paged, so this branch reloads the full list without touching
                // page.
                getMyFocusDatas();
            }

        }
    };
    //刷新的监听
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (url.equals(ApiConstant.friend_hotForumUsers)){
                // Back to page 0, so the success handler clears hotUsers before adding the first
                // page.
                page=0;
                getHotUserDatas();
            }else{
                getMyFocusDatas();
            }
        }
    };
    /**
     * 获取热门论坛用户的数据
     */
    private void getHotUserDatas(){
        // page_num is sent as Constant.PAGE_NUM (20) with every page request.
        OkGo.<String>post(url).tag(this)
                .params("userId", SPUtils.getUserID())
                .params("page",page)
                .params("is_rand","1")
                .params("page_num",Constant.PAGE_NUM)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String jsonStr=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(jsonStr);
                            JSONArray jsonArray=jsonObject.optJSONArray("data");
                            if (jsonArray!=null&&jsonArray.length()!=0){
                                // Clearing only after a non-empty answer keeps the old rows when a
                                // refresh returns nothing.
                                if (page==0) hotUsers.clear();
                                hotUsers.addAll(gson.fromJson(jsonArray.toString(),new TypeToken<List<HotUser>>(){}.getType()));
                                hotUserAdapter.notifyDataSetChanged();

                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(false, true); //加载完更多，设置是否还有更多数据
                            }else {
                                // An empty page ends load-more without lowering page, so the
                                // counter stays at the index of the empty page.
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);//加载完更多，设置是否还有更多数据
                                hotUserAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // An unparsable body keeps the list as it was and ends the loading states.
                            e.printStackTrace();
                            if (page>0) page--;
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The rollback leaves page at the last page requested before this one; at
                        // 0 there is nothing to undo.
                        if (page>0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * 获取我的关注的数据
     */
    private void getMyFocusDatas(){
        Map<String,String> params=new HashMap<>();
        params.put("userId", SPUtils.getUserID());
        params.put("token", SPUtils.getToken());
        OkGo.<String>post(url).tag(this)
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
                        String jsonStr=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(jsonStr);
                            JSONArray jsonArray=jsonObject.optJSONArray("data");
                            if (jsonArray!=null&&jsonArray.length()!=0){
                                // Clearing before addAll makes each successful call a full
                                // replacement instead of an append.
                                myFocusList.clear();
                                myFocusList.addAll(gson.fromJson(jsonArray.toString(),new TypeToken<List<MyFocus>>(){}.getType()));
                                myFocusAdapter.notifyDataSetChanged();
                            }else {
                                // An empty or missing array leaves the previous follow list on
                                // screen.
                                myFocusAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A parse failure leaves the list as it was; the dialog was already
                            // dismissed before parsing.
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Follow mode has no refresh or load-more state to reset, so only the
                        // dialog is closed.
                        loadingDialog.dismiss();
                    }
                });
    }


    @Override
    protected int setContentView() {
        // Same layout as the comment list, providing the refresh_layout and recycler_view ids
        // bound here.
        return R.layout.fragment_white_item;
    }
}
