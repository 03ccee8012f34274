/*
 * Shows the resume's work entries and lets the user delete them by swiping. workListBeans is the
 * same list object the adapter renders, so each load or delete changes it in place and then
 * notifies the adapter. Because onResume reloads from my_resume each time the screen is shown,
 * entries added or edited in EditWorkExpActivity appear on return. A delete posts the entry's id,
 * and only a status of 200 removes that row locally.
 */
package com.veltanex.veltanex.activity.resume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.WorkExpAdapter;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the work entries of my resume with swipe-to-delete; add and edit open EditWorkExpActivity.
 * The list reloads on every resume.
 */
public class MyWorkExpActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private WorkExpAdapter workExpAdapter;
    /**
     * Passed to the adapter by reference, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private List<MyResume.WorkListBean> workListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_exp);
        ButterKnife.bind(this);
        initCommonHead("工作经历");
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The right-hand menu has only this item, so every menu click handled below is a
                // delete.
                rightMenu.addMenuItem(new SwipeMenuItem(MyWorkExpActivity.this)
                        .setBackground(R.color.red3)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(100)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the request starts, while the row remains until the
                // server confirms.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                // The id is read from the list at click time using the adapter position of the
                // swiped row.
                deleteData(workListBeans.get(position).getId(), position);
            }
        });
        workExpAdapter = new WorkExpAdapter(workListBeans);
        workExpAdapter.setEdit(true);
        recyclerView.setAdapter(workExpAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the reload runs on every resume, it also covers the first display right after
        // onCreate.
        getMyResumeData();
    }

    @OnClick(R.id.tv_addWorkExp)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, EditWorkExpActivity.class);
        // "0" tells EditWorkExpActivity to create a new entry rather than edit an existing one.
        intent.putExtra("workId", "0");
        startActivity(intent);
    }

    private void getMyResumeData() {
        OkGo.<String>post(ApiConstant.my_resume).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            MyResume myResume = gson.fromJson(data.toString(), MyResume.class);
                            // The list's contents are replaced in place, and a null work_list
                            // leaves the list empty.
                            workListBeans.clear();
                            if (myResume.getWork_list() != null) {
                                workListBeans.addAll(myResume.getWork_list());
                            }
                            workExpAdapter.notifyDataSetChanged();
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

    /**
     * The row to remove is found by id when the response arrives, so a reload in between still
     * removes the right entry.
     */
    private void deleteData(String workId, final int position) {
        OkGo.<String>post(ApiConstant.resume_delWorkExperience).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("workId", workId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 200) {
                                // Only the first entry with an equal id is removed. If none
                                // matches, the list is unchanged, but it is still notified and the
                                // success toast still shows.
                                for (int i = 0; i < workListBeans.size(); i++) {
                                    if (TextUtils.equals(workId, workListBeans.get(i).getId())) {
                                        workListBeans.remove(i);
                                        break;
                                    }
                                }
                                workExpAdapter.notifyDataSetChanged();
                                RxToast.success(jsonObject.optString("msg"));
                            } else {
                                // For a non-200 status the row stays and the server's msg is
                                // shown.
                                RxToast.error(jsonObject.optString("msg"));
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
}
