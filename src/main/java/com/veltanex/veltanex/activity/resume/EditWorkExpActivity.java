/*
 * Edits one work entry of the user's resume. On creation it loads the resume, which sets resumeId
 * and, when workId matches an entry, fills the form from that entry. Both date fields are filled
 * by a date picker. save validates the form and posts it. workId from the intent picks the title,
 * which entry prefills the form, and whether "workId" is sent. save refuses to post until the load
 * response has set resumeId, so the load must succeed before any submit.
 */
package com.veltanex.veltanex.activity.resume;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.vondear.rxtool.view.RxToast;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds ("workId" "0") or edits a work entry of my resume: company, position and dates. */
public class EditWorkExpActivity extends BaseActivity {

    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_position)
    EditText et_position;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;

    /**
     * Taken from the intent extra, where "0" marks a new entry. It is compared with each work_list
     * id to prefill the form, and it is sent on save only when it is not "0".
     */
    private String workId;
    /**
     * Stays null until a successful my_resume response sets it; save checks it before posting.
     */
    private String resumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_exp);
        ButterKnife.bind(this);
        workId = getIntent().getStringExtra("workId");
        initCommonHead("0".equals(workId) ? "添加工作经历" : "编辑工作经历");
        // The load runs in add mode too, because save needs the resume id even when no fields are
        // prefilled.
        getMyResumeData();
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
            case R.id.tv_endTime:
                // Both time fields share one picker, and the clicked view is the field that
                // receives the result.
                pickDate((TextView) view);
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    private void pickDate(final TextView target) {
        // The picker always opens on today's date, not on the date already shown in the field.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. For example, month 0 and day 5
                // give "-01-05", with the year padded to four digits. The fixed locale keeps the
                // digit format independent of the device locale.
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
                            // A response without a "data" object throws JSONException, which is
                            // caught below. The form then stays blank and resumeId stays null.
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            MyResume myResume = gson.fromJson(data.toString(), MyResume.class);
                            // resumeId is set before the work_list null check, so a resume with no
                            // entries still allows adding one.
                            resumeId = myResume.getId();
                            if (myResume.getWork_list() == null) {
                                return;
                            }
                            for (MyResume.WorkListBean bean : myResume.getWork_list()) {
                                // Entries with a null id are skipped, and each entry whose id
                                // equals workId overwrites all four fields.
                                if (bean.getId() != null && bean.getId().equals(workId)) {
                                    et_companyName.setText(bean.getCompany_name());
                                    et_position.setText(bean.getPostion());
                                    // Server times go through VeltanexUtil.parseServerTime before
                                    // they are shown in the date fields.
                                    tv_startTime.setText(VeltanexUtil.parseServerTime(bean.getStart_time(), null));
                                    tv_endTime.setText(VeltanexUtil.parseServerTime(bean.getEnd_time(), null));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only the dialog is closed, so resumeId keeps its previous
                        // value and save refuses while it is still null.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The checks run in order: company and position (trimmed) must be non-empty, then both dates,
     * then resumeId. The first check that fails shows a toast and returns without sending a
     * request.
     */
    private void save() {
        String company = et_companyName.getText().toString().trim();
        String position = et_position.getText().toString().trim();
        String start = tv_startTime.getText().toString();
        String end = tv_endTime.getText().toString();
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(position)) {
            RxToast.error("请填写公司和职位");
            return;
        }
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            RxToast.error("请选择在职时间");
            return;
        }
        if (resumeId == null) {
            RxToast.error("简历未加载");
            return;
        }
        PostRequest<String> request = OkGo.<String>post(ApiConstant.resume_doWorkExperience).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("resumeId", resumeId)
                .params("companyName", company)
                .params("postion", position)
                .params("startTime", start)
                .params("endTime", end);
        // A new entry ("0") is posted without any workId parameter.
        if (!"0".equals(workId)) {
            request.params("workId", workId);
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
                    // Success is decided by the "status" field in the JSON body, not by the HTTP
                    // code. On 200 the activity closes, and MyWorkExpActivity reloads its list in
                    // onResume.
                    if (jsonObject.getInt("status") == 200) {
                        RxToast.success(jsonObject.optString("msg"));
                        finish();
                    } else {
                        RxToast.error(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON or has no "status" is only logged; the screen
                    // stays open with its input intact.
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
