/*
 * Lists a resume's work-experience entries and lets the user delete or edit each one. onCreate
 * sets up a vertical RecyclerView with an empty WorkExperienceListAdapter, hooks its delete and
 * edit callbacks, and loads the data. onResume loads again, so edits saved in
 * WorkExperienceActivity show on return. getData fetches the whole vita for the stored user and
 * pushes its work list into the adapter. delWorkExperience removes one entry by id and then
 * reloads.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.WorkExperienceListAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkExperienceListActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    WorkExperienceListAdapter educationExperienceListAdapter;
    String resumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_experience_list, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("工作经历");
        resumeId = getIntent().getStringExtra("resumeId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list so the adapter is attached before the first fetch returns.
        educationExperienceListAdapter = new WorkExperienceListAdapter(this, new ArrayList<VitaDetailDataBean.WorkListBean>());
        recycleView.setAdapter(educationExperienceListAdapter);
        educationExperienceListAdapter.setOnClickCallBack(new WorkExperienceListAdapter.OnClickCallBack() {
            @Override
            public void deleCallBack(VitaDetailDataBean.WorkListBean item) {
                // Only the item's id is sent. The list is refreshed after the server confirms the
                // delete.
                delWorkExperience(item.getId());
            }

            @Override
            public void editCallBack(VitaDetailDataBean.WorkListBean item) {
                // Passes the item and the resume id under the extra keys WorkExperienceActivity
                // reads in its onCreate.
                Intent intent = new Intent(WorkExperienceListActivity.this, WorkExperienceActivity.class);
                intent.putExtra("WorkListBean", item);
                intent.putExtra("resumeId", resumeId);
                startActivity(intent);
            }
        });
        // On first launch onResume follows onCreate, so getData runs there as well.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void getData() {
        Map map = new HashMap();
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().getVita(map, new IdeaObserver<BaseDataBean<VitaDetailDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<VitaDetailDataBean> listBaseDataBean) {
                // When the vita or its work list is null, the adapter keeps showing its previous
                // list.
                if (listBaseDataBean.getData() != null && listBaseDataBean.getData().getWork_list() != null) {
                    // The cast succeeds only when getWork_list returns an ArrayList instance.
                    educationExperienceListAdapter.notifyDataSetChanged((ArrayList<VitaDetailDataBean.WorkListBean>) listBaseDataBean.getData().getWork_list());
                }

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    private void delWorkExperience(String workId) {
        Map map = new HashMap();
        map.put("workId", workId);
        HttpMehtod.getInstance().delWorkExperience(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                ToastUtil.show("删除成功");
                // Reloads from the server instead of removing the row locally, so the list
                // reflects the stored data.
                getData();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
