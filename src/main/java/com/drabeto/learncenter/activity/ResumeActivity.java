/*
 * Displays and edits the signed-in user's resume. Each onResume fetches the resume with the stored
 * token and user id, fills the header fields, the two experience lists and the advantage box, and
 * records the resume id. The tap handlers open the editing screens and pass that id along;
 * returning from them triggers a new fetch, so their edits appear here. The confirm button sends
 * the advantage text and closes the screen on success.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.EducationExperienceListAdapter;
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

public class ResumeActivity extends BaseActivity {


    /**
     * This id is taken from the library R, named in full, while the other fields use the app's R;
     * the binder resolves it the same way.
     */
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.vita_name)
    TextView vitaName;
    @Bind(R.id.vita_age)
    TextView vitaAge;
    @Bind(R.id.iamge_user)
    SimpleDraweeView iamgeUser;
    @Bind(R.id.vita_account)
    TextView vitaAccount;
    @Bind(R.id.vita_education)
    TextView vitaEducation;
    @Bind(R.id.vita_experience)
    TextView vitaExperience;
    @Bind(R.id.vita_location)
    TextView vitaLocation;
    @Bind(R.id.edit_person)
    TextView editPerson;
    @Bind(R.id.work_recycleView)
    RecyclerView workRecycleView;
    @Bind(R.id.education_recycleView)
    RecyclerView educationRecycleView;
    @Bind(R.id.my_hight)
    EditText myHight;
    @Bind(R.id.work_name)
    TextView workName;
    @Bind(R.id.location_name)
    TextView locationName;
    @Bind(R.id.salary_name)
    TextView salaryName;
    /**
     * Both adapters are created empty in onCreate and are refilled by getData on every successful
     * load.
     */
    WorkExperienceListAdapter workExperienceListAdapter;
    EducationExperienceListAdapter educationExperienceListAdapter;

    /**
     * Starts as "0" and keeps that value until a load succeeds, so a tap before the first reply
     * passes "0" to the next screen, and editPersonVita sends it too.
     */
    String resumeId = "0";

    /**
     * The last resume object received from the server, replaced on each successful load that
     * carries data.
     */
    VitaDetailDataBean vitaDetailDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume, getResources().getColor(R.color.toolbar_color));
        // ButterKnife.bind must run after setContentView, otherwise the required view lookups find
        // nothing and binding fails.
        ButterKnife.bind(this);
        initToolbar("我的简历");
        // The avatar comes from locally stored preferences, not from the resume request, so it can
        // show before any network reply.
        iamgeUser.setImageURI(SPUtils.getUserIcon());
        // Both lists get their layout managers and adapters here, before onResume's first load
        // calls notifyDataSetChanged on them.
        initWorkList();
        initEducaitonList();
    }


    private void initEducaitonList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        educationRecycleView.setLayoutManager(linearLayoutManager);
        educationExperienceListAdapter = new EducationExperienceListAdapter(this, new ArrayList<VitaDetailDataBean.EduListBean>(), false);
        educationRecycleView.setAdapter(educationExperienceListAdapter);

    }

    private void initWorkList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        workRecycleView.setLayoutManager(linearLayoutManager);
        workExperienceListAdapter = new WorkExperienceListAdapter(this, new ArrayList<VitaDetailDataBean.WorkListBean>(), false);
        workRecycleView.setAdapter(workExperienceListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume rather than in onCreate refreshes the screen whenever the user comes
        // back from one of the editing activities it starts.
        getData();
    }

    public void getData() {


        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().getVita(map, new IdeaObserver<BaseDataBean<VitaDetailDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<VitaDetailDataBean> vitaDetailDataBeanBaseDataBean) {
                if (vitaDetailDataBeanBaseDataBean.getData() != null) {
                    ResumeActivity.this.vitaDetailDataBean = vitaDetailDataBeanBaseDataBean.getData();
                    // An empty id from the server is stored as "", replacing the "0" default, so
                    // later screens receive an empty resume id.
                    if (TextUtils.isEmpty(vitaDetailDataBeanBaseDataBean.getData().getId())) {
                        resumeId = "";
                    } else {
                        resumeId = vitaDetailDataBeanBaseDataBean.getData().getId();
                    }

                    vitaName.setText(vitaDetailDataBeanBaseDataBean.getData().getReal_name());
                    vitaAge.setText(vitaDetailDataBeanBaseDataBean.getData().getAge() + "岁");
                    vitaAccount.setText(vitaDetailDataBeanBaseDataBean.getData().getMobile());
                    // Without a location, both location views keep their previous text instead of
                    // being cleared.
                    if (vitaDetailDataBeanBaseDataBean.getData().getLocation() != null) {
                        vitaLocation.setText(vitaDetailDataBeanBaseDataBean.getData().getLocation().getAreaname());
                        locationName.setText(vitaDetailDataBeanBaseDataBean.getData().getLocation().getAreaname());
                    }
                    workName.setText(vitaDetailDataBeanBaseDataBean.getData().getPosition());
                    salaryName.setText(vitaDetailDataBeanBaseDataBean.getData().getSalary());
                    vitaEducation.setText(vitaDetailDataBeanBaseDataBean.getData().getEducation());
                    vitaExperience.setText(vitaDetailDataBeanBaseDataBean.getData().getWork_year());
                    vitaName.setText(vitaDetailDataBeanBaseDataBean.getData().getReal_name());
                    myHight.setText(vitaDetailDataBeanBaseDataBean.getData().getAdvantage());
                    // The lists from the reply are handed to the adapters as ArrayLists and
                    // replace their previous contents.
                    workExperienceListAdapter.notifyDataSetChanged((ArrayList<VitaDetailDataBean.WorkListBean>) vitaDetailDataBeanBaseDataBean.getData().getWork_list());
                    educationExperienceListAdapter.notifyDataSetChanged((ArrayList<VitaDetailDataBean.EduListBean>) vitaDetailDataBeanBaseDataBean.getData().getEdu_list());
                }

            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    @OnClick({R.id.edit_person, R.id.work_experience, R.id.woek_experience_more, R.id.education_experience,
            R.id.education_more, R.id.confirm, R.id.apply_work})
    public void onViewClicked(View view) {
        // Six branches open another screen with the current resumeId as the "resumeId" extra,
        // while confirm saves the advantage text instead. Ids not listed in @OnClick never reach
        // this switch.
        switch (view.getId()) {
            case R.id.confirm:
                editPersonVita();
                break;
            case R.id.edit_person:
                Intent intent = new Intent(this, PersonVitaActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);

                break;
            case R.id.work_experience:
                Intent workExpIntent = new Intent(this, WorkExperienceActivity.class);
                workExpIntent.putExtra("resumeId", resumeId + "");
                startActivity(workExpIntent);

                break;
            case R.id.woek_experience_more:
                Intent workExpListIntent = new Intent(this, WorkExperienceListActivity.class);
                workExpListIntent.putExtra("resumeId", resumeId + "");
                startActivity(workExpListIntent);

                break;
            case R.id.education_experience:
                Intent eduExpIntent = new Intent(this, EducationExperienceActivity.class);
                eduExpIntent.putExtra("resumeId", resumeId + "");
                startActivity(eduExpIntent);

                break;
                
            case R.id.education_more:
                Intent eduExpListIntent = new Intent(this, EducationExperienceListActivity.class);
                eduExpListIntent.putExtra("resumeId", resumeId + "");
                startActivity(eduExpListIntent);
                break;

            case R.id.apply_work:
                Intent workLocationIntent = new Intent(this, WorkLocationActivity.class);
                workLocationIntent.putExtra("resumeId", resumeId + "");
                startActivity(workLocationIntent);
                break;
        }
    }

    /**
     * Sends only the resume id to resumeInfo. On success it shows the update toast and closes the
     * screen; a failure leaves the screen open without any message.
     */
    private void getDatas() {

        HashMap<String, String> map = new HashMap<>();

        map.put("resumeId", resumeId);

        HttpMehtod.getInstance().resumeInfo(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("资料已更新");
                finish();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    /**
     * Sends the resume id with the advantage text. An empty box stops with a prompt toast before
     * any request is made, and success shows the update toast and closes the screen.
     */
    private void editPersonVita() {
        Map<String, String> map = new HashMap<>();

        map.put("resumeId", resumeId);

        // The check runs after resumeId is put into the map but before the request.
        // Whitespace-only text still passes, because TextUtils.isEmpty tests only for zero length.
        if (TextUtils.isEmpty(myHight.getText().toString())) {
            ToastUtil.show("请填写我的优势");
            return;
        }

        map.put("advantage", myHight.getText().toString());


        HttpMehtod.getInstance().editPersonVita(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("资料已更新");
                finish();
            }

            // On failure the screen stays open with the entered text kept, so confirm can be
            // pressed again.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }


}
