/*
 * Shows the current user's center messages for one type, passed as the fragment argument, in a
 * swipe-menu list. Each onResume runs a two-step chain: initMsg posts to centerMessage_set, and
 * only when that returns status 200 does getMsgDatas fetch the whole list and replace
 * centerMessages. The loading dialog opens when the first request starts and closes wherever the
 * chain ends. Tapping a row opens MessageDetailsActivity for that message. Swiping a row reveals a
 * delete item whose listener captures the row's id and calls deleteMsg, which removes the matching
 * row once the server replies.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.MessageDetailsActivity;
import com.veltanex.veltanex.adapter.CenterMessageAdapter;
import com.veltanex.veltanex.bean.CenterMessage;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterFragment extends BaseFragment implements SwipeItemClickListener{
    private static final String ARG_tag = "arg_tag";
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private View view;
    /**
     * Argument string from newInstance, sent as the "type" parameter of both list requests.
     */
    private String citys;
    private int page = 0;
    /**
     * Shared with the adapter and changed in place; click and menu positions index straight into
     * it.
     */
    private List<CenterMessage> centerMessages = new ArrayList<>();
    private CenterMessageAdapter adapter;
    /**
     * Every row gets one right-side item, 150 px wide, as tall as the row, with a white delete
     * label on a red background; the left menu stays empty.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())//
                    .setBackground(R.color.red3)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(150)//
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Close the menu first so the row slides back before it is removed or the list
            // reloads.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // The id is captured at tap time; deleteMsg later finds the row by this id, not by
            // position.
            String id = centerMessages.get(adapterPosition).getId();
            deleteMsg(id,adapterPosition);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    initMsg();
                }
            };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 0;
                    initMsg();
                }
            };

    public static MessageCenterFragment newInstance(String content) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }
   @Override
   protected void initData() {
       if (view == null) {
           view = getContentView();
       }
       initEvent();
   }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from MessageDetailsActivity, so the
        // list matches the server at that moment.
        initMsg();
    }

    private void initEvent() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        // Row taps go to this fragment's onItemClick; swipe-menu taps go to
        // mMenuItemClickListener.
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter = new CenterMessageAdapter(centerMessages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * First step of the load, with the same userId and type that getMsgDatas sends. Its onStart
     * opens the loading dialog, and the dialog stays up across both requests when status is 200.
     */
    private void initMsg() {
        Map<String ,String> map = new HashMap<>();
        map.put("userId",SPUtils.getUserID());
        map.put("type",citys);
        OkGo.post(ApiConstant.centerMessage_set)//
                .tag(this)//
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            if (status == 200){
                                getMsgDatas();
                            } else {
                                // Any other status ends the chain here, so the dialog must be
                                // closed here; the list keeps its previous rows.
                                loadingDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // getInt also throws when status is missing or not numeric, so a body
                            // like that ends here with the dialog closed.
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Second step: fetches the full list with no page parameter and replaces centerMessages
     * entirely.
     */
    private void getMsgDatas() {
        Map<String ,String> map = new HashMap<>();
        map.put("userId",SPUtils.getUserID());
        map.put("type",citys);
        OkGo.post(ApiConstant.centerMessage_lists)//
                .tag(this)//
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // No dialog.show here, because initMsg already opened the dialog and it is
                        // still showing.
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Clears and notifies before parsing, so old rows disappear even if the
                        // body is not JSON or the status is not 200.
                        centerMessages.clear();
                        adapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            if (status == 200){
                                JSONArray data = jsonObject.optJSONArray("data");
                                centerMessages.clear();
                                // Gson maps the data array to CenterMessage objects through the
                                // TypeToken.
                                centerMessages.addAll(gson.fromJson(data.toString(),new TypeToken<List<CenterMessage>>() {}.getType()));
                                adapter.notifyDataSetChanged();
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

    @Override
    public void onItemClick(View view, int adapterPosition) {
        Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
        // The tapped row's id travels as the "messageId" extra.
        intent.putExtra("messageId", centerMessages.get(adapterPosition).getId());
        startActivity(intent);
    }

    /**
     * position is captured when the menu item is tapped. The row with that id is removed only
     * after the server answers with a parsable JSON body.
     */
    private void deleteMsg(final String id, final int position) {
        // Posts userId and messageId, with the loading dialog shown until a reply or an error
        // arrives.
        OkGo.post(ApiConstant.centerMessage_delete)//
                .tag(this)//
                .params("userId", SPUtils.getUserID())
                .params("messageId", id)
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
                            // parsed only to reject a malformed response before removing the item
                            JSONObject jsonObject = new JSONObject(body);
                            // Search by id rather than the captured position, because onResume may
                            // have replaced the list between the tap and the reply; if the id is
                            // gone, nothing is removed.
                            for (int i = 0; i < centerMessages.size(); i++) {
                                if (id.equals(centerMessages.get(i).getId())) {
                                    centerMessages.remove(i);
                                    // notifyItemRemoved animates just that row and shifts later
                                    // rows up by one; the break stops after the first match, so
                                    // only one row goes.
                                    adapter.notifyItemRemoved(i);
                                    break;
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

    @Override
    protected void startLoad() {

    }

    @Override
    protected int setContentView() {
        // This layout must contain recycler_view for the binding to succeed.
        return R.layout.fragment_item_delete;
    }
}
