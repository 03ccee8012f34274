/*
 * Lets the user add or edit one work-experience entry of a resume. onCreate reads the resume id
 * and, when editing, a parcelled WorkListBean whose values prefill the company, position and date
 * fields. It then builds two date pickers that write the chosen date into the start or end field.
 * Taps routed through onViewClicked open a picker or submit the form. editPersonVita sends the
 * current field texts to the server and closes the screen on success.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

public class WorkExperienceActivity extends BaseActivity {
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.company_tv)
    EditText companyTv;
    @Bind(R.id.work_tv)
    EditText workTv;
    PopupWindowEducationType educationType;
    String educationId = "";
    /**
     * Date pickers for the start and end fields. Both are built in onCreate, so they exist before
     * any click can reach onViewClicked.
     */
    TimePickerView pvTime, edTime;

    String resumeId;
    /**
     * Null when adding a new entry and set from the intent when editing. Whether it is null
     * decides if submit sends a workId.
     */
    VitaDetailDataBean.WorkListBean workListBean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience, getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView so the bound views exist. The prefill below writes into them.
        ButterKnife.bind(this);
        initToolbar("工作经历");

        resumeId = getIntent().getStringExtra("resumeId");

        // A missing extra gives null. That leaves the fields as the layout defines them and keeps
        // workId out of the submit request.
        workListBean = getIntent().getParcelableExtra("WorkListBean");
        if (workListBean != null) {
            companyTv.setText(workListBean.getCompany_name());
            workTv.setText(workListBean.getPostion());
            startTime.setText(workListBean.getStart_time());
            endTime.setText(workListBean.getEnd_time());
        }

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both pickers use setType flags that enable only the first three columns (year,
                // month, day in TimePickerView's order), so only a calendar date is chosen.
                startTime.setText(Utils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        edTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime.setText(Utils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * The annotation and the binder route only start_time, end_time and submit here, so the other
     * cases need a matching binding before they can run.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.education_tv:
                educationType.showPopupWindow();
                break;
            case R.id.submit:
                editPersonVita();
                break;
            case R.id.start_time:
                pvTime.show();
                break;
            case R.id.end_time:
                edTime.show();
                break;
        }
    }

    private void editPersonVita() {
        // The dates sent are whatever text the fields show. That is an empty string if the user
        // never picked a date and nothing was prefilled.
        Map map = new HashMap();
        map.put("startTime", startTime.getText().toString());
        map.put("endTime", endTime.getText().toString());
        map.put("resumeId", resumeId);
        map.put("postion", workTv.getText().toString());
        map.put("companyName", companyTv.getText().toString());
        if (workListBean != null) {
            // The id from the bean passed in by the list screen. It is added only in edit mode.
            map.put("workId", workListBean.getId());
        }
        // finish runs only in onSuccess, so a failed call leaves the screen open with the user's
        // input intact.
        HttpMehtod.getInstance().doWorkExperience(map, new IdeaObserver<BaseDataBean>(this) {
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
}
