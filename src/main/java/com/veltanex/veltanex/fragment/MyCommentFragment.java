/*
 * Shows a paged, pull-to-refresh list of comments fetched from the server, either forum comments
 * or goods comments depending on the URL passed to newInstance. onCreate reads that URL back from
 * the arguments. initEvent wires the list's click, load-more and refresh listeners and picks the
 * adapter. Each listener adjusts the shared page counter before calling getCommentData. That
 * request's callback hands a non-empty data array to updateUI, which replaces the list on page 0
 * and appends on later pages, while a failure steps page back so the same page is requested again.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.veltanex.veltanex.adapter.MyCommentAdapter;
import com.veltanex.veltanex.adapter.MyCommentGoodsAdapter;
import com.veltanex.veltanex.bean.MyForumComment;
import com.veltanex.veltanex.bean.MyGoodsComment;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the comments others wrote on the user's posts or goods (我的评论) in one of two modes
 * chosen by the URL given to newInstance. A URL equal to ApiConstant.forum_commentLists selects
 * forum comments, and any other URL selects goods comments.
 */
public class MyCommentFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the request URL and onCreate reads it back.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;
    private String url;
    /**
     * Zero-based page index sent with each request: load-more raises it by one, refresh resets it
     * to 0, and a failed request lowers it again when it is above 0.
     */
    private int page=0;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private MyCommentAdapter myCommentAdapter;
    private MyCommentGoodsAdapter myCommentGoodsAdapter;
    /**
     * Backing list handed to myCommentAdapter; updateUI changes it in place, so the adapter shows
     * the change after notifyDataSetChanged.
     */
    private List<MyForumComment> forumComments=new ArrayList<>();
    /**
     * Goods counterpart of forumComments, shown through myCommentGoodsAdapter.
     */
    private List<MyGoodsComment> goodsComments=new ArrayList<>();

    /**
     * The URL goes into the arguments Bundle rather than a field, so Android can hand it back when
     * it recreates the fragment.
     */
    public static MyCommentFragment newInstance(String url) {
        MyCommentFragment fragment = new MyCommentFragment();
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
            // Without arguments url stays null, and the url.equals checks in initEvent, the click
            // listener and updateUI dereference it, so instances are expected to come from
            // newInstance.
            url = getArguments().getString(ARG_tag);
        }
    }
    @Override
    protected void startLoad() {
        // Requests whatever page currently holds, which is 0 unless a listener has changed it.
        getCommentData();
    }

    @Override
    protected void initData() {
        if (view == null) view = getContentView();
        initEvent();
    }


    private void initEvent(){
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setSwipeItemClickListener(mItemClickListener);//条目点击事件

        //加载更多相关
        recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        recyclerView.setLoadMoreListener(mLoadMoreListener);

        refresh_layout.setOnRefreshListener(mRefreshListener);

        // The same URL comparison recurs in the click listener and updateUI, and only the adapter
        // created here is non-null, so all three places must resolve to the same mode.
        if (url.equals(ApiConstant.forum_commentLists)){
            myCommentAdapter=new MyCommentAdapter(forumComments);
            recyclerView.setAdapter(myCommentAdapter);
        }else{
            myCommentGoodsAdapter=new MyCommentGoodsAdapter(goodsComments);
            recyclerView.setAdapter(myCommentGoodsAdapter);
        }
    }
    //条目点击事件
    private SwipeItemClickListener mItemClickListener=new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent;
            if (url.equals(ApiConstant.forum_commentLists)){
                intent=new Intent(getActivity(), ForumDetailsActivity.class);
                // position indexes the same list the adapter shows, so the id comes from the
                // tapped comment and is passed under the key forumId.
                intent.putExtra("forumId",forumComments.get(position).getForum_id());
                startActivity(intent);
            }else {
                intent=new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId",goodsComments.get(position).getMall_goods_id());
                startActivity(intent);
            }
        }
    };
    //加载更多监听
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener=new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advancing before the request means a failure must undo it: with page at 0, load-more
            // sends page 1, and a failed response puts page back to 0.
            page++;
            getCommentData();
        }
    };
    //刷新的监听
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes updateUI clear the list before adding the fresh first page.
            page=0;
            getCommentData();
        }
    };
    /**
     * 获取我的评论的数据
     */
    private void getCommentData(){
        // tag(this) groups the request under this fragment so OkGo can cancel it by tag; reply is
        // always sent as 1 alongside the page, token and user id.
        OkGo.<String>post(url).tag(this)
                .params("page",page)
                .params("token",SPUtils.getToken())
                .params("userId",SPUtils.getUserID())
                .params("reply",1)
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
                            // optJSONArray returns null for a missing data key, so a missing key
                            // and an empty array both skip updateUI, keep the current rows and end
                            // load-more.
                            if (jsonArray!=null&&jsonArray.length()!=0){
                                updateUI(jsonArray);
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(false, true); //加载完更多，设置是否还有更多数据
                            }else {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);//加载完更多，设置是否还有更多数据
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body is treated like a network error, and the page is
                            // rolled back so the next load-more asks for the same page again.
                            if (page>0) page--;
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        if (page>0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * 更新UI
     * @param jsonArray
     */
    private void updateUI(JSONArray jsonArray) {
        if (url.equals(ApiConstant.forum_commentLists)){
            // Page 0 means a first load or a refresh, so old items are dropped; after two loaded
            // pages, a refresh leaves only the new first page.
            if (page==0) forumComments.clear();
            // Gson needs the TypeToken to build a typed List from the array's JSON text, since a
            // generic List cannot be passed as a plain class.
            forumComments.addAll(gson.fromJson(jsonArray.toString(),new TypeToken<List<MyForumComment>>(){}.getType()));
            myCommentAdapter.notifyDataSetChanged();
        }else{
            if (page==0) goodsComments.clear();
            goodsComments.addAll(gson.fromJson(jsonArray.toString(),new TypeToken<List<MyGoodsComment>>(){}.getType()));
            myCommentGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setContentView() {
        // Layout that supplies the refresh_layout and recycler_view ids bound to this fragment.
        return R.layout.fragment_white_item;
    }
}
