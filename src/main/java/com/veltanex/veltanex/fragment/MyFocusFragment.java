/*
 * Shows the user's follow list as a single, non-paged list. initViews disables pull-to-refresh,
 * turns on the default load-more footer and binds a HotUserAdapter to myFocusList. startLoad then
 * posts the user id and token to ApiConstant.friend_follow. A non-empty data array is converted
 * with Gson and appended to myFocusList, while an empty one marks load-more as finished.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.adapter.HotUserAdapter;
import com.veltanex.veltanex.bean.MyFocus;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFocusFragment extends BaseFragment {
    private static final String ARG_tag = "arg_tag";
    private View view;
    private String url;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private HotUserAdapter myFocusAdapter;
    /**
     * Only ever appended to in this class, so each successful load adds its rows after the
     * existing ones.
     */
    private List<MyFocus> myFocusList=new ArrayList<>();

    public static MyFocusFragment newInstance(String url) {
        MyFocusFragment fragment = new MyFocusFragment();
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
        getMyFocusDatas();
    }

    @Override
    protected void initData() {
        if (view == null) view = getContentView();
        initViews();
    }

    private void initViews(){

        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        // With refresh disabled and no load-more listener set here, requests come only from
        // startLoad.
        refresh_layout.setEnabled(false);
        recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。

        // HotUserAdapter is given the MyFocus list, so it displays follow entries with the same
        // row layout used for hot users.
        myFocusAdapter=new HotUserAdapter(myFocusList);
        recyclerView.setAdapter(myFocusAdapter);
    }

    /**
     * 获取我的关注的数据
     */
    private void getMyFocusDatas(){
        // Both values come from SPUtils and are passed to OkGo in one params call.
        Map<String,String> params=new HashMap<>();
        params.put("userId", SPUtils.getUserID());
        params.put("token", SPUtils.getToken());
        OkGo.<String>post(ApiConstant.friend_follow).tag(this)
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
                            // optJSONArray gives null for a missing data key, so a missing key and
                            // an empty array both take the else branch and add no rows.
                            if (jsonArray!=null&&jsonArray.length()!=0){
                                myFocusList.addAll(gson.fromJson(jsonArray.toString(),new TypeToken<List<MyFocus>>(){}.getType()));

                                myFocusAdapter.notifyDataSetChanged();
                            }else {
                                // The list is left as it was; only the footer changes to show the
                                // end of data.
                                recyclerView.loadMoreFinish(true, false);//加载完更多，设置是否还有更多数据
                                myFocusAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object leaves the list unchanged; the
                            // loading dialog was already dismissed before parsing.
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the dialog is dismissed; the list and the load-more footer keep
                        // their previous state.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected int setContentView() {
        // Layout providing the refresh_layout and recycler_view ids bound to this fragment.
        return R.layout.fragment_focus;
    }
}
