/*
 * Starts two loads when created. My resume supplies resumeId and, for an existing entry, its
 * current values, and the diploma list supplies the choices for the selection dialog. The date
 * fields open a date picker. The diploma and full-time fields open SelectDialogs that set diploma
 * and isFormal along with the shown text. Submit checks the input and posts it to the education
 * experience endpoint. For those two choices only the fields are sent, so each field must stay in
 * step with its text. The two loads run asynchronously and either may finish first.
 */
package com.veltanex.veltanex.activity.resume;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.veltanex.veltanex.view.SelectDialog;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds ("eduId" "0") or edits an education entry of my resume: school, major, dates, diploma and
 * whether it was full-time (统招).
 */
public class EditEduExpActivity extends BaseActivity {

    @BindView(R.id.et_schoolName)
    EditText et_schoolName;
    @BindView(R.id.et_major)
    EditText et_major;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_formal)
    TextView tv_formal;

    /**
     * Entry id from the intent. "0" means a new entry and is not sent; any other value is sent as
     * eduId.
     */
    private String eduId;
    /**
     * Set only by a successful resume load. save refuses to post while it is null.
     */
    private String resumeId;
    /**
     * Diploma id to send. It is empty until one is chosen or loaded, and save requires it.
     */
    private String diploma = "";
    /**
     * "1" for 统招 and "0" for 非统招. It starts at "1" to match the text set in onCreate.
     */
    private String isFormal = "1";
    /**
     * Filled together from the diploma list, so index i of diplomaIds and diplomaNames describes
     * the same choice.
     */
    private List<String> diplomaIds = new ArrayList<>();
    private List<String> diplomaNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_edu_exp);
        ButterKnife.bind(this);
        eduId = getIntent().getStringExtra("eduId");
        initCommonHead("0".equals(eduId) ? "添加教育经历" : "编辑教育经历");
        // This default text must agree with the initial "1" of isFormal.
        tv_formal.setText("统招");
        getMyResumeData();
        getEducationData();
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.tv_education, R.id.tv_formal, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
            case R.id.tv_endTime:
                pickDate((TextView) view);
                break;
            case R.id.tv_education:
                new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Positions follow diplomaNames, which is built alongside diplomaIds, so
                        // the same index gives the id to send. If the list request has not
                        // finished, the dialog gets an empty list.
                        diploma = diplomaIds.get(position);
                        tv_education.setText(diplomaNames.get(position));
                    }
                }, diplomaNames).show();
                break;
            case R.id.tv_formal:
                final List<String> names = new ArrayList<>();
                names.add("统招");
                names.add("非统招");
                new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Position 0 (统招) sends "1", and position 1 (非统招) sends "0".
                        isFormal = position == 0 ? "1" : "0";
                        tv_formal.setText(names.get(position));
                    }
                }, names).show();
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    /**
     * The picker opens on today's date.
     */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. For example, month 0 and day
                // 5 give a text ending in -01-05. The fixed locale keeps the digits ASCII.
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** My resume gives the resume id and, when editing, the entry's current values. */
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
                            // A missing data object throws JSONException and leaves resumeId null,
                            // so save will refuse to post.
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            MyResume myResume = gson.fromJson(data.toString(), MyResume.class);
                            resumeId = myResume.getId();
                            // resumeId is already set at this point, so an empty education list
                            // only leaves the form unfilled.
                            if (myResume.getEdu_list() == null) {
                                return;
                            }
                            for (MyResume.EduListBean bean : myResume.getEdu_list()) {
                                // Only the entry whose id equals eduId fills the form.
                                if (bean.getId() != null && bean.getId().equals(eduId)) {
                                    et_schoolName.setText(bean.getSchool_name());
                                    et_major.setText(bean.getProfession());
                                    tv_startTime.setText(VeltanexUtil.parseServerTime(bean.getStart_time(), null));
                                    tv_endTime.setText(VeltanexUtil.parseServerTime(bean.getEnd_time(), null));
                                    // A null diploma becomes empty, so save asks the user to
                                    // choose one again.
                                    diploma = bean.getDiploma() == null ? "" : bean.getDiploma();
                                    tv_education.setText(bean.getDiploma_txt());
                                    // Any is_formal value other than "1", null included, is
                                    // treated as 非统招.
                                    isFormal = "1".equals(bean.getIs_formal()) ? "1" : "0";
                                    tv_formal.setText("1".equals(isFormal) ? "统招" : "非统招");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only the dialog closes. resumeId stays null, and save will
                        // report the resume as not loaded.
                        loadingDialog.dismiss();
                    }
                });
    }

    private void getEducationData() {
        // Posted without a token or user id. Its result only fills the diploma choices.
        OkGo.<String>post(ApiConstant.recruit_education).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONArray data = new JSONObject(response.body()).optJSONArray("data");
                            // A missing data array leaves both lists empty.
                            for (int i = 0; data != null && i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                diplomaIds.add(item.getString("id"));
                                diplomaNames.add(item.getString("salary_name"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void save() {
        String school = et_schoolName.getText().toString().trim();
        // Dates are sent as shown: either the yyyy-MM-dd text that pickDate writes, or whatever
        // parseServerTime produced on load.
        String start = tv_startTime.getText().toString();
        String end = tv_endTime.getText().toString();
        if (TextUtils.isEmpty(school)) {
            RxToast.error("请填写学校名称");
            return;
        }
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            RxToast.error("请选择在校时间");
            return;
        }
        // This check runs before the resumeId check, so with nothing loaded the user may first be
        // asked to choose a diploma.
        if (TextUtils.isEmpty(diploma)) {
            RxToast.error("请选择学历");
            return;
        }
        if (resumeId == null) {
            RxToast.error("简历未加载");
            return;
        }
        // The major is the only text sent without a check, and it may be empty.
        PostRequest<String> request = OkGo.<String>post(ApiConstant.resume_doEduExperience).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("resumeId", resumeId)
                .params("schoolName", school)
                .params("profession", et_major.getText().toString().trim())
                .params("startTime", start)
                .params("endTime", end)
                .params("diploma", diploma)
                .params("isFormal", isFormal);
        if (!"0".equals(eduId)) {
            request.params("eduId", eduId);
        }
        request.execute(new StringCallback() {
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
                    // Status 200 shows the server's msg and closes the form. Any other status
                    // shows msg and keeps the input. A body that cannot be parsed is only logged,
                    // with no message to the user.
                    if (jsonObject.getInt("status") == 200) {
                        RxToast.success(jsonObject.optString("msg"));
                        finish();
                    } else {
                        RxToast.error(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure closes the dialog without any message and leaves the form as
                // it was filled.
                loadingDialog.dismiss();
            }
        });
    }
}
