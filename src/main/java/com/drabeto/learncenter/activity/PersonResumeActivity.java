/*
 * Shows a user's resume read-only and refreshes it each time the screen resumes. onCreate binds
 * the views, sets the avatar, installs two empty list adapters and hides the four editing
 * controls. onResume then fetches the resume for the userId passed in the intent and fills the
 * text fields and both lists. resumeId starts as "0" and is replaced after each successful fetch;
 * every navigation click passes it to the next screen, so a click before the first response sends
 * "0". Network failures leave the screen unchanged.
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

public class PersonResumeActivity extends BaseActivity {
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
    /**
     * Holds the advantage text. getData pre-fills it from the server, and editPersonVita reads it
     * back and sends it.
     */
    @Bind(R.id.my_hight)
    EditText myHight;
    /**
     * Both adapters are created with empty lists in the init methods. getData refills them with
     * the fetched lists.
     */
    WorkExperienceListAdapter workExperienceListAdapter;
    EducationExperienceListAdapter educationExperienceListAdapter;
    /**
     * Keeps the most recent resume data returned by getData.
     */
    VitaDetailDataBean vitaDetailDataBean;
    /**
     * Both values are overwritten in onCreate from the intent extras. If an extra is absent,
     * getStringExtra returns null, so either field can end up null.
     */
    String userImg = "";
    String userId = "";
    /**
     * Stays "0" until the first fetch that returns data. After that it is the server id, or ""
     * when the server sends none.
     */
    String resumeId = "0";
    @Bind(R.id.work_name)
    TextView workName;
    @Bind(R.id.location_name)
    TextView locationName;
    @Bind(R.id.salary_name)
    TextView salaryName;
    @Bind(R.id.work_experience)
    TextView workExperience;
    @Bind(R.id.education_experience)
    TextView educationExperience;
    @Bind(R.id.confirm)
    TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is BaseActivity's two-argument setContentView, which also receives the toolbar
        // colour.
        setContentView(R.layout.activity_resume, getResources().getColor(R.color.toolbar_color));
        // Binding has to happen here, before any bound field is touched; iamgeUser is used just
        // below.
        ButterKnife.bind(this);
        initToolbar("我的简历");
        userId = getIntent().getStringExtra("userId");
        userImg = getIntent().getStringExtra("userImg");
        // An image URL passed in the intent wins. Otherwise the icon stored through SPUtils is
        // shown instead.
        if (!TextUtils.isEmpty(userImg)) {
            iamgeUser.setImageURI(userImg);
        } else {
            iamgeUser.setImageURI(SPUtils.getUserIcon());
        }
        // The adapters must exist before onResume runs getData, because its success callback calls
        // notifyDataSetChanged on both.
        initWorkList();
        initEducaitonList();
        // Editing is switched off on this screen by hiding these four controls, which also stops
        // them from receiving clicks.
        editPerson.setVisibility(View.GONE);
        workExperience.setVisibility(View.GONE);
        educationExperience.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
    }

    /**
     * Sets up the education list as a vertical LinearLayoutManager list with an empty adapter. The
     * adapter's third argument is false, the same as for the work list.
     */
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

    /**
     * Refetching on every resume means changes made in the screens this activity launches appear
     * once the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sends uid = userId. When the request succeeds and returns data, the callback fills every
     * field and both lists from that data.
     */
    public void getData() {

        Map map = new HashMap();
        map.put("uid", userId);
        HttpMehtod.getInstance().getVita(map, new IdeaObserver<BaseDataBean<VitaDetailDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<VitaDetailDataBean> vitaDetailDataBeanBaseDataBean) {
                // When the response carries no data, nothing is updated and resumeId keeps its
                // previous value.
                if (vitaDetailDataBeanBaseDataBean.getData() != null) {
                    vitaDetailDataBean = vitaDetailDataBeanBaseDataBean.getData();
                    // An empty or null id becomes "" rather than falling back to "0". For example,
                    // a missing id makes later clicks pass "" as the resumeId extra.
                    if (TextUtils.isEmpty(vitaDetailDataBeanBaseDataBean.getData().getId())) {
                        resumeId = "";
                    } else {
                        resumeId = vitaDetailDataBeanBaseDataBean.getData().getId();
                    }
                    vitaName.setText(vitaDetailDataBeanBaseDataBean.getData().getReal_name());
                    // The age is turned into text and followed by a fixed suffix. For example, an
                    // age of 25 becomes "25" plus that suffix.
                    vitaAge.setText(vitaDetailDataBeanBaseDataBean.getData().getAge() + "岁");
                    vitaAccount.setText(vitaDetailDataBeanBaseDataBean.getData().getMobile());
                    // Without a location, both location views keep whatever text they already had.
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
                    // The fetched lists are cast to ArrayList to match the parameter type of the
                    // adapters' notifyDataSetChanged.
                    workExperienceListAdapter.notifyDataSetChanged(((ArrayList<VitaDetailDataBean.WorkListBean>) vitaDetailDataBeanBaseDataBean.getData().getWork_list()));
                    educationExperienceListAdapter.notifyDataSetChanged(((ArrayList<VitaDetailDataBean.EduListBean>) vitaDetailDataBeanBaseDataBean.getData().getEdu_list()));
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }


    /**
     * Reached through the binder's debounced listeners for the seven listed ids. The switch picks
     * the action from the clicked view's id.
     */
    @OnClick({R.id.edit_person, R.id.work_experience, R.id.education_experience, R.id.apply_work, R.id.woek_experience_more, R.id.education_more, R.id.confirm})
    public void onViewClicked(View view) {
        Intent intent;

        switch (view.getId()) {

            // confirm saves instead of navigating. Every other case opens another screen.
            case R.id.confirm:
                editPersonVita();
                break;
            case R.id.edit_person:
                intent = new Intent(this, PersonVitaActivity.class);
                // Every screen opened from here receives the current resumeId, which is "0" before
                // any fetch has succeeded.
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
            // The id woek_experience_more is spelled as declared. It opens the full list of work
            // experience.
            case R.id.woek_experience_more:
                intent = new Intent(this, WorkExperienceListActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
            case R.id.education_more:
                intent = new Intent(this, EducationExperienceListActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
            // apply_work stays visible and clickable, unlike the four controls hidden in onCreate.
            case R.id.apply_work:
                intent = new Intent(this, WorkLocationActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
            case R.id.work_experience:
                intent = new Intent(this, WorkExperienceActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
            case R.id.education_experience:
                intent = new Intent(this, EducationExperienceActivity.class);
                intent.putExtra("resumeId", resumeId + "");
                startActivity(intent);
                break;
        }
    }

    private void getDatas() {
        HashMap map = new HashMap();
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
     * Sends resumeId together with the advantage text. On success it shows a message and closes
     * the screen.
     */
    private void editPersonVita() {
        Map map = new HashMap();
        map.put("resumeId", resumeId);
        // TextUtils.isEmpty only checks for zero length, so text made of spaces passes this check
        // and is sent.
        if (TextUtils.isEmpty(myHight.getText().toString())) {
            // With no text entered, the user only sees a prompt and no request is made.
            ToastUtil.show("请填写我的优势");
        } else {
            map.put("advantage", myHight.getText().toString());
            HttpMehtod.getInstance().editPersonVita(map, new IdeaObserver<BaseDataBean>() {

                @Override
                public void onSuccess(BaseDataBean listBaseDataBean) {
                    ToastUtil.show("资料已更新");
                    // finish closes the screen and returns to the one below it. That screen's own
                    // onResume logic decides whether the saved change shows there.
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                }
            });
        }
    }
}
