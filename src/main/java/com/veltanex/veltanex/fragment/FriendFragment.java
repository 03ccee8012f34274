/*
 * Shows a friends screen with a short list of popular users at the top and a frame below that
 * switches among three child fragments. The popular list comes from a POST request whose JSON
 * "data" array is cut to three entries, turned into HotUser objects and added to the hotUsers list
 * that the adapter shares. Each of the three tab labels restyles all three labels on click and
 * calls one of three methods. Each method creates its child fragment on first use, hides every
 * existing child and shows the chosen one in a single transaction. ButterKnife bindings inject the
 * views before initData uses recyclerView.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.fragment.FollowMyFragment;
import com.veltanex.veltanex.activity.FriendSearchActivity;
import com.veltanex.veltanex.adapter.HotUserAdapter;
import com.veltanex.veltanex.bean.HotUser;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友
 */
public class FriendFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the city string and onCreate reads it back.
     */
    private static final String ARG_tag = "arg_tag";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nearBy)
    TextView tv_nearBy;
    @BindView(R.id.tv_focusMe)
    TextView tv_focusMe;
    @BindView(R.id.tv_myFocus)
    TextView tv_myFocus;

    private View view;
    private String citys;
    /**
     * The adapter shares this list by reference, so it must be changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<HotUser> hotUsers = new ArrayList<>();
    private HotUserAdapter hotUserAdapter;
    /**
     * The three child fragments start null. Each is created and added once, on its first
     * selection, and after that is only hidden and shown. hideFragment skips any that is still
     * null.
     */
    private NearByFragment nearByFragment;
    private MyFocusFragment myFocusFragment;
    private FollowMyFragment focusMeFragment;

    /**
     * Passes the city string through fragment arguments, so onCreate can read it back when the
     * system recreates the fragment.
     */
    public static FriendFragment newInstance(String citys) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, citys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // Arguments are absent when the fragment is built with the plain constructor, and citys
        // then stays null.
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }

    @Override
    protected void startLoad() {
        getHotUserDatas();
    }

    /**
     * One handler serves all five clickable views. The binding class sends each listener here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.tv_nearBy, R.id.tv_focusMe, R.id.tv_myFocus, R.id.tv_cycle, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nearBy:
                tv_nearBy.setBackgroundResource(R.drawable.left_round20dp_red3_bg);
                tv_focusMe.setBackgroundResource(R.drawable.right_round20dp_red3_border_white_bg);
                tv_myFocus.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_nearBy.setTextColor(getResources().getColor(R.color.white));
                tv_focusMe.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                tv_myFocus.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                initFragment1();
                break;
            // The focusMe tab opens initFragment3 and the myFocus tab opens initFragment2, so the
            // tab order and the method numbering differ.
            case R.id.tv_focusMe:
                tv_nearBy.setBackgroundResource(R.drawable.left_round20dp_red3_border_white_bg);
                tv_focusMe.setBackgroundResource(R.drawable.right_round20dp_red3_bg);
                tv_myFocus.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_nearBy.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                tv_focusMe.setTextColor(getResources().getColor(R.color.white));
                tv_myFocus.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                initFragment3();
                break;
            case R.id.tv_myFocus:
                tv_nearBy.setBackgroundResource(R.drawable.left_round20dp_red3_border_white_bg);
                tv_focusMe.setBackgroundResource(R.drawable.right_round20dp_red3_border_white_bg);
                tv_myFocus.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_nearBy.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                tv_focusMe.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
                tv_myFocus.setTextColor(getResources().getColor(R.color.white));
                initFragment2();
                break;
            // Reloads the popular users and replaces the current list.
            case R.id.tv_cycle:
                getHotUserDatas();
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), FriendSearchActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        // The content view is stored in the field on the first call only.
        if (view == null) {
            view = getContentView();
        }
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotUserAdapter = new HotUserAdapter(hotUsers);
        recyclerView.setAdapter(hotUserAdapter);
        // The nearby child is shown by default without going through the click handler, so the
        // labels keep whatever styling the layout gives them.
        initFragment1();
    }

    private void getHotUserDatas() {
        // The request is tagged with this fragment so OkGo can find or cancel it by tag. page is
        // fixed at 0, so each call fetches only the first page.
        PostRequest request = OkGo.<String>post(ApiConstant.friend_hotForumUsers).tag(this);
        request.params("userId", SPUtils.getUserID());
        request.params("page", 0);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The old list is cleared before parsing. An empty or missing "data" array, or a
                // JSON error, therefore leaves the list empty rather than stale.
                hotUsers.clear();
                hotUserAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // optJSONArray returns null when "data" is missing or is not an array. That
                    // case and an empty array both end here with nothing shown.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        return;
                    }
                    // At most indexes 0, 1 and 2 are copied, and any later entries are dropped.
                    JSONArray jsonArray1 = new JSONArray();
                    // For example, a five-entry array gives min(3, 5) = 3 passes, and a two-entry
                    // array gives 2.
                    for (int i = 0; i < Math.min(3, jsonArray.length()); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        jsonArray1.put(jsonObject1);
                    }
                    // The trimmed array is turned back into text and read by the base class's Gson
                    // instance. The TypeToken keeps the List<HotUser> element type available at
                    // runtime.
                    List<HotUser> list = gson.fromJson(jsonArray1.toString(), new TypeToken<List<HotUser>>() {
                    }.getType());
                    hotUsers.addAll(list);
                    hotUserAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The dialog opened in onStart is also closed on failure, and the list is left as
                // it was.
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 附近的人
     */
    private void initFragment1() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (nearByFragment == null) {
            // Created only once. Later calls reuse the same instance and keep its state.
            nearByFragment = NearByFragment.newInstance("附近的人");
            transaction.add(R.id.main_frame_layout, nearByFragment);
        }
        // Hides every existing child, including the one about to be shown. The show call that
        // follows in the same transaction wins, so only the chosen child ends up visible.
        hideFragment(transaction);
        transaction.show(nearByFragment);
        transaction.commit();
    }

    /**
     * 我关注的
     */
    private void initFragment2() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (myFocusFragment == null) {
            myFocusFragment = MyFocusFragment.newInstance("我关注的");
            transaction.add(R.id.main_frame_layout, myFocusFragment);
        }
        hideFragment(transaction);
        transaction.show(myFocusFragment);
        transaction.commit();
    }

    /**
     * 关注我的
     */
    private void initFragment3() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (focusMeFragment == null) {
            // Unlike the other two, this child is built with the plain constructor and gets no
            // label argument.
            focusMeFragment = new FollowMyFragment();
            transaction.add(R.id.main_frame_layout, focusMeFragment);
        }
        hideFragment(transaction);
        transaction.show(focusMeFragment);
        transaction.commit();
    }

    /**
     * Marks each existing child as hidden in the given transaction but does not commit. The caller
     * must add its show call and commit afterwards.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (nearByFragment != null) {
            transaction.hide(nearByFragment);
        }
        if (myFocusFragment != null) {
            transaction.hide(myFocusFragment);
        }
        if (focusMeFragment != null) {
            transaction.hide(focusMeFragment);
        }
    }
}
