/*
 * Shows the user's education entries and lets each one be edited or deleted. onCreate sets up a
 * vertical RecyclerView with an empty adapter and hooks its callbacks: edit opens
 * EducationExperienceActivity with the entry and resumeId, and delete calls delEduExperience.
 * getData runs in every onResume, so the list loads on first display and again after returning
 * from the edit screen. A successful delete refetches as well.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.EducationExperienceListAdapter;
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

/**
 * 教育经历
 */
public class EducationExperienceListActivity extends BaseActivity {


    EducationExperienceListAdapter educationExperienceListAdapter;
    /**
     * Only forwarded to the edit screen; getData identifies the user by token and userId instead.
     */
    String resumeId;

    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_experience_list, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("教育经历");
        resumeId = getIntent().getStringExtra("resumeId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled by getData once the response arrives.
        educationExperienceListAdapter = new EducationExperienceListAdapter(this, new ArrayList<VitaDetailDataBean.EduListBean>());

        educationExperienceListAdapter.setOnClickCallBack(new EducationExperienceListAdapter.OnClickCallBack() {
            @Override
            public void deleCallBack(VitaDetailDataBean.EduListBean item) {
                delEduExperience(item.getId());
            }

            @Override
            public void editCallBack(VitaDetailDataBean.EduListBean item) {
                Intent intent = new Intent(EducationExperienceListActivity.this, EducationExperienceActivity.class);
                // The key "EduListBean" must match the one EducationExperienceActivity reads with
                // getParcelableExtra.
                intent.putExtra("EduListBean", item);
                intent.putExtra("resumeId", resumeId);
                startActivity(intent);
            }
        });


        recycleView.setAdapter(educationExperienceListAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here instead of in onCreate picks up changes saved on the edit screen.
        getData();
    }

    public void getData() {
        Map<String, String> requestBodyMap = new HashMap();
        requestBodyMap.put("token", SPUtils.getToken());
        requestBodyMap.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().getVita(requestBodyMap, new IdeaObserver<BaseDataBean<VitaDetailDataBean>>(this, true) {
            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onSuccess(BaseDataBean<VitaDetailDataBean> vitaDetailDataBeanBaseDataBean) {
                // If either the data or its edu_list is null, the list already shown is left
                // unchanged.
                if (vitaDetailDataBeanBaseDataBean.getData() != null && vitaDetailDataBeanBaseDataBean.getData().getEdu_list() != null) {
                    educationExperienceListAdapter.notifyDataSetChanged((ArrayList) vitaDetailDataBeanBaseDataBean.getData().getEdu_list());
                }
            }
        });
    }


    /**
     * workId carries the education entry's id and is sent as "eduId".
     */
    private void delEduExperience(String workId) {
        Map<String, String> requestBodyMap = new HashMap();
        requestBodyMap.put("eduId", workId);

        HttpMehtod.getInstance().delEduExperience(requestBodyMap, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                ToastUtil.show("删除成功");
                // Reloads the whole list from the server so the removed entry disappears.
                getData();

            }
        });
    }
}
