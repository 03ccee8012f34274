/*
 * Provides the screen for creating or editing a job posting (发布招聘). onCreate binds views and fires
 * four independent POST requests that fill the job, salary, work-year and education option lists.
 * When recruitId is not "0" it also sends a detail request, whose reply prefills the form through
 * updateUI. Picker selections and the results from CompanyCenterActivity and EditJobInfoActivity
 * write both the visible text and the matching ids kept in fields (organizeId, salaryId,
 * workyearId, educationId). submitDatas checks that every visible field is non-blank, then posts
 * those ids rather than the displayed names, together with the position text and the description.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.EditBaseActivity;
import com.veltanex.veltanex.bean.City;
import com.veltanex.veltanex.bean.JobDetail;
import com.veltanex.veltanex.bean.Salary;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布招聘
 */
public class PublishJob2Activity extends EditBaseActivity {
    @BindView(R.id.tv_companyInfo)
    TextView tv_companyInfo;
    @BindView(R.id.tv_jobRule)
    TextView tv_jobRule;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_work_year)
    TextView tv_work_year;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_workName)
    TextView tv_workName;


    /**
     * Organization id sent on submit. It is set from the loaded detail or from the
     * CompanyCenterActivity result.
     */
    private String organizeId;
    /**
     * Read from the launching intent. The value "0" means a new posting; any other value is
     * treated as an existing id to load and to resubmit with the save.
     */
    private String recruitId;
    /**
     * Becomes true only after the server answers status 200. A failed or errored submit resets it
     * to false.
     */
    private boolean isSubmit = false;
    /**
     * Request codes that onActivityResult uses to tell the description editor (1) apart from the
     * company chooser (2).
     */
    private final static int SIGN_CODE = 1;
    private final static int SIGN_CODE2 = 2;
    private JobDetail jobDetail;
    private String companyName;
    /**
     * These three ids are what submitDatas sends. The text views only show the matching names.
     */
    private String salaryId;
    private String workyearId;
    private String educationId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job2);
        ButterKnife.bind(this);
        initCommonHead("发布招聘");
        // The intent must carry recruitId, since it is dereferenced below and again in
        // submitDatas.
        recruitId = getIntent().getStringExtra("recruitId");
        initViews();
        // The four option lists load in parallel. Until a reply arrives, its list stays empty and
        // the matching picker shows no choices.
        getJobsData();
        getSalaryDatas();
        getEduData();
        getWorkyearData();
        if (!recruitId.equals("0")) {
            getJobDetails();
        }
    }


    /**
     * 根据id获取详情
     */
    private void getJobDetails() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_detail).tag(this);
        {
            // The detail request carries only recruitId.
            request.params("recruitId", recruitId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog stays up until onSuccess or onError dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject data = object.getJSONObject("data");
                    // Only the "data" object is mapped into JobDetail. getJSONObject throws
                    // JSONException when it is absent; that exception is only printed, so the form
                    // stays empty.
                    jobDetail = gson.fromJson(data.toString(), JobDetail.class);
                    updateUI();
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
     * Copies the loaded detail into the form. Ids go into the fields that submit sends, and names
     * go into the text views that submit validates, so both stay in step just as they would after
     * a picker choice.
     */
    private void updateUI() {
        organizeId = jobDetail.getOrganize_id();
        tv_companyInfo.setText(jobDetail.getCompany_name());
        tv_workName.setText(jobDetail.getPosition());
        salaryId = jobDetail.getSalary();
        tv_salary.setText(jobDetail.getSalary_name());
        workyearId = jobDetail.getWork_year();
        tv_work_year.setText(jobDetail.getWorkyear_name());
        educationId = jobDetail.getEducation();
        tv_education.setText(jobDetail.getEducation_name());
        tv_desc.setText(jobDetail.getContent());
    }

    /**
     * Builds the agreement line under the form, with the rule title shown in blue and made
     * clickable so it opens WebViewActivity with page "6".
     */
    private void initViews() {
        //显示职位备注
        String agreePrefix = "发布职位信息即表示你已同意遵守";
        String ruleTitle = "《职位信息发布规则》";
        String tips = agreePrefix + ruleTitle;
        SpannableString ss = new SpannableString(tips);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.vondear.rxui.R.color.blue));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //跳转到职位信息发布规则页面
                Intent intent = new Intent(PublishJob2Activity.this, WebViewActivity.class);
                intent.putExtra("page","6");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link text free of an underline, so only the color span marks it.
                ds.setUnderlineText(false);
            }
        };

        // The span covers only the rule title: agreePrefix has 15 characters and tips has 25, so it
        // spans [15, 25).
        ss.setSpan(clickableSpan, agreePrefix.length(), tips.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan. Without it
        // the title would be colored but would not respond.
        tv_jobRule.setMovementMethod(LinkMovementMethod.getInstance());
        ss.setSpan(colorSpan, agreePrefix.length(), tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_jobRule.setText(ss);
    }

    @OnClick({R.id.tv_submit, R.id.iv_selectWorkYear, R.id.iv_selectSalary, R.id.iv_selectEdu, R.id.rl_editJobInfo, R.id.iv_selectJob,
            R.id.tv_companyInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_companyInfo:
                // Started for a result so onActivityResult can take the chosen organizeId and
                // companyName under SIGN_CODE2.
                Intent companyIntent = new Intent(this, CompanyCenterActivity.class);
                companyIntent.putExtra("companyInfo", "companyInfo");
                startActivityForResult(companyIntent, SIGN_CODE2);
                break;
            case R.id.rl_editJobInfo:
                Intent jobInfoIntent = new Intent(this, EditJobInfoActivity.class);
                // The editor always opens with the current tv_desc text, which holds the loaded
                // content until the user edits it.
                if (jobDetail != null)
                    jobInfoIntent.putExtra("jobInfo", tv_desc.getText().toString());
                else
                    jobInfoIntent.putExtra("jobInfo", tv_desc.getText().toString());
                // The edited text comes back through onActivityResult under SIGN_CODE and replaces
                // tv_desc.
                startActivityForResult(jobInfoIntent, SIGN_CODE);
                break;
            case R.id.tv_submit:
                // The analytics event is logged on every tap, before the isSubmit check, so repeat
                // taps after a success are still counted.
                MobclickAgent.onEvent(PublishJob2Activity.this, "releaseRecruitment", "发布招聘");
                if (isSubmit) return;
                submitDatas();
                break;
            case R.id.iv_selectJob:
                // Each picker is identified by its title string, which showPickerView compares
                // with equals to choose the list to show.
                showPickerView(job);
                break;
            case R.id.iv_selectEdu:
                showPickerView(edu);
                break;
            case R.id.iv_selectWorkYear:
                showPickerView(workYear);
                break;
            case R.id.iv_selectSalary:
                showPickerView(salary);
                break;
        }
    }

    /**
     * These four strings serve both as picker titles and as the keys that select a list in
     * showPickerView.
     */
    private String job = "职位选择";
    private String salary = "薪资选择";
    private String workYear = "经验选择";
    private String edu = "学历选择";
    /**
     * Option lists filled by the four loaders. They are only appended to, so entries stay in
     * server order and picker positions match list indexes.
     */
    private List<City> edus = new ArrayList<>();
    private List<Salary> workyears = new ArrayList<>();
    private List<String> jobs = new ArrayList<>();
    private List<Salary> salarys = new ArrayList<>();

    //获取学历列表
    private void getEduData() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_education).tag(this);
        request.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject salaryRow = data.getJSONObject(i);
                        // Each education row supplies its id and a display name, with the name
                        // read from the "salary_name" key; the pair is wrapped in a City as (id,
                        // name).
                        String id = salaryRow.getString("id");
                        String name = salaryRow.getString("salary_name");
                        City city = new City(id, name);
                        edus.add(city);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    //获取工作年限
    private void getWorkyearData() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_workyaer).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {

                    JSONObject object = new JSONObject(body);
                    JSONArray array = object.optJSONArray("data");
                    // Gson maps the array straight into Salary objects. Picker items use their
                    // getSalary_name text, and a selection stores their getId.
                    List<Salary> myGoalList = gson.fromJson(array.toString(), new TypeToken<List<Salary>>() {
                    }.getType());
                    workyears.addAll(myGoalList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //获取职位列表
    private void getJobsData() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_position).tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is stored as its string form, so the picker shows the
                        // position names as the server sent them, and the chosen string itself
                        // becomes the submitted position.
                        Object o = data.get(i);
                        jobs.add(o.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //获取薪资列表
    private void getSalaryDatas() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_salary).tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray data = object.optJSONArray("data");
                    List<Salary> myGoalList = gson.fromJson(data.toString(), new TypeToken<List<Salary>>() {
                    }.getType());
                    // Same mapping as the work-year list, kept in salarys for the salary picker.
                    salarys.addAll(myGoalList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 上传信息
     */
    private void submitDatas() {
        //企业名称
        String companyName = tv_companyInfo.getText().toString().trim();
        // Checks run in form order and stop at the first blank field with a toast. companyName,
        // salary, work_year and edu are trimmed here, while workName and desc are trimmed only for
        // the check and sent untrimmed.
        if (TextUtils.isEmpty(companyName)) {
            RxToast.error("机构不能为空");
            return;
        }
        //职位
        String workName = tv_workName.getText().toString();
        if (TextUtils.isEmpty(workName.trim())) {
            RxToast.error("职位不能为空");
            return;
        }
        //薪资范围
        String salary = tv_salary.getText().toString().trim();
        if (TextUtils.isEmpty(salary)) {
            RxToast.error("薪资范围不能为空");
            return;
        }
        //经验要求
        String work_year = tv_work_year.getText().toString().trim();
        if (TextUtils.isEmpty(work_year)) {
            RxToast.error("经验要求不能为空");
            return;
        }
        //最高学历
        String edu = tv_education.getText().toString().trim();
        if (TextUtils.isEmpty(edu)) {
            RxToast.error("最高学历不能为空");
            return;
        }
        //描述
        String desc = tv_desc.getText().toString();
        if (TextUtils.isEmpty(desc.trim())) {
            RxToast.error("职位描述不能为空");
            return;
        }
        // recruitId is added only when editing, so a new posting is saved without it. For example,
        // recruitId "0" leaves extras empty.
        Map<String, String> extras = new HashMap<>();
        if (!recruitId.equals("0")) {
            extras.put("recruitId", recruitId);
        }
        PostRequest<String> request = OkGo.<String>post(ApiConstant.organize_doSave).tag(this);
        {
            request.params("token", SPUtils.getToken());
            request.params("userId", SPUtils.getUserID());
            // These ids come from updateUI, a picker choice or the company result, not from the
            // validated text.
            request.params("organizeId", organizeId);
            request.params("position", workName);
            request.params("salary", salaryId);
            request.params("workYear", workyearId);
            request.params("education", educationId);
            // The description is sent under the parameter name "type".
            request.params("type", desc);
            request.params(extras);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
                // The dialog cannot be dismissed while the save runs. Each outcome handler
                // dismisses it afterwards.
                loadingDialog.setCancelable(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    loadingDialog.setCancelable(true);
                    loadingDialog.dismiss();
                    // Only status 200 counts as success: the server's msg is shown as a toast and
                    // the activity closes. Any other status shows msg as an error and leaves the
                    // form open for another try.
                    if (object.getInt("status") == 200) {
                        isSubmit = true;
                        RxToast.success(object.getString("msg"));
                        finish();
                    } else {
                        isSubmit = false;
                        RxToast.error(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.setCancelable(true);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isSubmit = false;
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds a single-column picker for the list named by type. The listener and the item setup
     * both branch on the same title comparisons, with education as the fallback branch.
     */
    private void showPickerView(final String type) {
        // 条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Size of the list the picker was built from. For example, a tap while salarys is
                // still empty gives size 0, so options1 of 0 returns before salarys.get would run.
                int size = type.equals(job) ? jobs.size() : type.equals(salary) ? salarys.size()
                        : type.equals(workYear) ? workyears.size() : edus.size();
                if (options1 >= size) return;
                //返回的分别是三个级别的选中位置
                if (type.equals(job)) {
                    tv_workName.setText(jobs.get(options1));
                } else if (type.equals(salary)) {
                    // Appending an empty string converts the id to the String form stored in
                    // salaryId and sent on submit.
                    salaryId = salarys.get(options1).getId() + "";
                    tv_salary.setText(salarys.get(options1).getSalary_name());
                } else if (type.equals(workYear)) {
                    workyearId = workyears.get(options1).getId() + "";
                    tv_work_year.setText(workyears.get(options1).getSalary_name());
                } else {
                    educationId = edus.get(options1).getId();
                    tv_education.setText(edus.get(options1).getName());
                }
            }
        }).setTitleText(type).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // Items for salary, work year and education are the display names in list order, so picker
        // index i maps back to element i of the source list.
        if (type.equals(job)) {
            pvOptions.setPicker(jobs);
        } else if (type.equals(salary)) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < salarys.size(); i++) {
                list.add(salarys.get(i).getSalary_name());
            }
            pvOptions.setPicker(list);
        } else if (type.equals(workYear)) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < workyears.size(); i++) {
                list.add(workyears.get(i).getSalary_name());
            }
            pvOptions.setPicker(list);
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < edus.size(); i++) {
                list.add(edus.get(i).getName());
            }
            pvOptions.setPicker(list);
        }
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SIGN_CODE2:
                if (resultCode == RESULT_OK) {
                    // Both extras are read only when the chooser returned RESULT_OK. A cancelled
                    // chooser leaves the previous company in place.
                    organizeId = data.getStringExtra("organizeId");
                    companyName = data.getStringExtra("companyName");
                    tv_companyInfo.setText(companyName);
                }
                break;
            case SIGN_CODE:
                if (resultCode == RESULT_OK) {
                    // Replaces the description with the editor's returned text. Cancelling the
                    // editor keeps the current text.
                    tv_desc.setText(data.getStringExtra("jobInfo"));
                }
                break;
        }
    }
}
