/*
 * Shows the current user's education entries in a swipe-menu list and reloads them from the resume
 * endpoint each time the screen resumes. Each row's right-side delete button removes the entry on
 * the server and then locally, and the add button opens EditEduExpActivity. The adapter is built
 * once around eduListBeans, so fetching and deleting both change that same list in place and then
 * call notifyDataSetChanged. Every request is tagged with this activity, shows loadingDialog on
 * start and dismisses it on success or error.
 */
package com.veltanex.veltanex.activity.resume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.EduExpAdapter;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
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

public class MyEduExpActivity extends BaseActivity {


    @BindView(R.id.tv_addEduExp)
    TextView tv_addEduExp;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;


    /**
     * Holds a reference to eduListBeans, so the list must be changed in place and never replaced.
     */
    private EduExpAdapter eduExpAdapter;
    private MyResume myResume;
    /**
     * The one list instance the adapter reads; getMyResumeData refills it and deleteData removes
     * from it.
     */
    private List<MyResume.EduListBean> eduListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_edu_exp);
        // Must follow setContentView so the views exist, and must come before initViews, which
        // uses recyclerView.
        ButterKnife.bind(this);
        initCommonHead("教育经历");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refetches the list every time this screen returns
        // to the foreground, such as after EditEduExpActivity closes.
        getMyResumeData();
    }

    private void initViews() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        eduExpAdapter = new EduExpAdapter(eduListBeans);

        // Every row gets the delete menu from mSwipeMenuCreator, and a tap on it reaches
        // mMenuItemClickListener.
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // This screen passes true, whereas MyResumeActivity builds the same adapter with false.
        eduExpAdapter.setEdit(true);
        recyclerView.setAdapter(eduExpAdapter);
    }

    private void getMyResumeData() {
        // Posts the stored token and user id; the tag ties the request to this activity in OkGo.
        PostRequest request = OkGo.<String>post(ApiConstant.my_resume)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // getJSONObject throws JSONException when "data" is missing or not an object;
                    // the catch then leaves the list as it was.
                    JSONObject data = jsonObject.getJSONObject("data");
                    myResume = gson.fromJson(data.toString(), MyResume.class);
                    // Clearing before addAll keeps repeated onResume fetches from stacking
                    // duplicate rows.
                    eduListBeans.clear();
                    eduListBeans.addAll(myResume.getEdu_list());
                    eduExpAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.tv_addEduExp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addEduExp:
                Intent intent = new Intent(this, EditEduExpActivity.class);
                // Starts the editor with the fixed eduId "0" instead of a row's id; any change
                // shows up through the onResume refetch.
                intent.putExtra("eduId", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server to delete eduId and, only on status 200, removes the matching entry locally
     * and shows the server's msg. Any other status shows msg as an error, and a body without
     * status or msg is caught as JSONException.
     */
    private void deleteData(String eduId, int position) {
        PostRequest request = OkGo.<String>post(ApiConstant.resume_delEduExperience)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("eduId", eduId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // Finds the entry by id rather than by list index, so a refill by
                        // getMyResumeData between request and response cannot remove a different
                        // row. For example, deleting B from [A, B, C] removes index 1.
                        for (int i = 0; i < eduListBeans.size(); i++) {
                            if (TextUtils.equals(eduId, eduListBeans.get(i).getId())) {
                                eduListBeans.remove(i);
                                // Only the first entry with that id is removed; if none matches,
                                // the list is unchanged but the success toast still shows.
                                break;
                            }
                        }
                        eduExpAdapter.notifyDataSetChanged();
                        RxToast.success(jsonObject.getString("msg"));
                    } else {
                        RxToast.error(jsonObject.getString("msg"));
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

    /**
     * Puts a single red "删除" item on the right side of every row whatever its viewType, with width
     * 100 and height MATCH_PARENT so it fills the row.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyEduExpActivity.this)
                    .setBackground(R.color.red3)// 背景色
                    .setText("删除")// 文字。
                    .setTextColor(Color.WHITE)// 文字颜色。
                    .setWidth(100)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

        }
    };

    /*
    Item点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            menuBridge.getDirection();
            // Used as an index into eduListBeans, the same list the adapter was built on, to find
            // the id to delete.
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单在Item中的Position：
            menuBridge.getPosition();
            String eduId = eduListBeans.get(adapterPosition).getId();
            deleteData(eduId, adapterPosition);

        }
    };
}
