/*
 * Screen for adding or editing one education entry of a résumé. onCreate reads resumeId and an
 * optional EduListBean from the intent; a present bean means edit mode, so the form is prefilled
 * and its id is sent as eduId on submit. Dates come from two date-only pickers, the diploma from a
 * popup, and formal status from two mutually exclusive image toggles, with educationId and
 * isFormal holding the chosen values. Submit gathers all values into a string map, posts it with
 * doEduExperience, and closes the screen on success.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.jaltalia.lya.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 教育经历
 */
public class EducationExperienceActivity extends BaseActivity {


    @Bind(R.id.schoolName)
    EditText schoolName;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.school_major)
    EditText schoolMajor;
    @Bind(R.id.education_tv)
    TextView educationTv;
    @Bind(R.id.is_all)
    ImageView isAll;
    @Bind(R.id.no_all)
    ImageView noAll;

    PopupWindowEducationType educationType;

    String resumeId;
    /**
     * Sent as "diploma" even when nothing was picked, so a new entry with no choice submits an
     * empty string.
     */
    String educationId = "";
    /**
     * Starts at "1", so a new entry is submitted as formal unless the "no" toggle is tapped.
     */
    String isFormal = "1";
    /**
     * Non-null only in edit mode; both the prefill in onCreate and the eduId in editPersonVita
     * depend on it.
     */
    VitaDetailDataBean.EduListBean eduListBean;

    @Bind(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_experience, getResources().getColor(R.color.toolbar_color));
        // Must run after setContentView so the views exist; every field used below comes from this
        // bind.
        ButterKnife.bind(this);
        initToolbar("教育经历");
        resumeId = getIntent().getStringExtra("resumeId");
        // Null when the list screen opened this activity without an entry, which puts the form in
        // create mode.
        eduListBean = getIntent().getParcelableExtra("EduListBean");

        if (eduListBean != null) {
            schoolName.setText(eduListBean.getSchool_name());
            startTime.setText(eduListBean.getStart_time());
            endTime.setText(eduListBean.getEnd_time());
            schoolMajor.setText(eduListBean.getProfession());
            // Any value other than "1" is shown and kept as non-formal.
            if (eduListBean.getIs_formal().equals("1")) {
                isFormal = "1";
                isAll.setImageResource(R.mipmap.bg_xuanzhong);
                noAll.setImageResource(R.mipmap.bg_moren);
            } else {
                isFormal = "0";
                noAll.setImageResource(R.mipmap.bg_xuanzhong);
                isAll.setImageResource(R.mipmap.bg_moren);
            }
            // Keeps the saved diploma id so resubmitting without opening the popup sends the
            // existing value.
            educationId=eduListBean.getDiploma();
        }

        // The popup is anchored on rootView, which is why that layout is bound.
        educationType = new PopupWindowEducationType(this, rootView);
        educationType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
            @Override
            public void cancleCallBack() {

            }

            @Override
            public void selecCallBack(String content, String id) {
                educationTv.setText(content);
                educationId = id;
            }
        });

        // The setType flags show year, month and day and hide hour, minute and second, so only a
        // date is picked.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime.setText(Utils.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        // A second picker instance is used so the end-time selection writes to endTime and not
        // startTime.
        edTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime.setText(Utils.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    /**
     * One handler serves every clickable id, with the switch on the view id choosing the action.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.education_tv, R.id.is_all, R.id.no_all, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                pvTime.show();
                break;
            case R.id.end_time:
                edTime.show();
                break;
            case R.id.education_tv:
                educationType.showPopupWindow();
                break;
            // Selecting one toggle sets isFormal and swaps both images, so exactly one appears
            // selected.
            case R.id.is_all:
                isFormal = "1";
                isAll.setImageResource(R.mipmap.bg_xuanzhong);
                noAll.setImageResource(R.mipmap.bg_moren);
                break;
            case R.id.no_all:
                isFormal = "0";
                noAll.setImageResource(R.mipmap.bg_xuanzhong);
                isAll.setImageResource(R.mipmap.bg_moren);
                break;
            case R.id.submit:
                editPersonVita();
                break;
        }
    }

    /**
     * 时间选择器
     */
    TimePickerView pvTime;
    /**
     * Both pickers are built in onCreate, and onViewClicked relies on that before calling show().
     */
    TimePickerView edTime;


    /**
     * Values are read straight from the views without checks, so empty fields go to the server as
     * empty strings.
     */
    private void editPersonVita() {
        Map<String, String> requestBodyMap = new HashMap();
        requestBodyMap.put("schoolName", schoolName.getText().toString());
        requestBodyMap.put("profession", schoolMajor.getText().toString());
        requestBodyMap.put("startTime", startTime.getText().toString());
        requestBodyMap.put("endTime", endTime.getText().toString());
        requestBodyMap.put("resumeId", resumeId);
        requestBodyMap.put("diploma", educationId);
        requestBodyMap.put("isFormal", isFormal);
        // Without eduId the request creates a new entry; with it the existing entry is updated.
        if (eduListBean != null) {
            requestBodyMap.put("eduId", eduListBean.getId());
        }
        HttpMehtod.getInstance().doEduExperience(requestBodyMap, new IdeaObserver<BaseDataBean>(this) {
            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("资料已更新");
                // Returning to the list screen triggers its onResume reload, so the edited entry
                // shows up there.
                finish();
            }
        });

    }
}
