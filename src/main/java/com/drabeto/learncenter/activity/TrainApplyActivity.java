/*
 * Shows a sign-up form for one training event and submits it. onCreate reads the event id from the
 * launching intent, and a confirm click sends the four text fields plus that id to the server. On
 * success it opens ActivityApplySuccessActivity and closes itself.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动报名入口
 */
public class TrainApplyActivity extends BaseActivity {


    @Bind(R.id.contact_tv)
    EditText contactTv;
    @Bind(R.id.moblie_tv)
    EditText moblieTv;
    @Bind(R.id.company_tv)
    EditText companyTv;
    @Bind(R.id.work_tv)
    EditText workTv;
    /**
     * Read from the "trainId" intent extra, and stays null if the caller did not set it.
     */
    String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply, getResources().getColor(R.color.toolbar_color));
        // Binding has to follow setContentView, since the binder looks the fields up in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolbar("信息填写");
        activityId = getIntent().getStringExtra("trainId");
    }

    private void getDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("trainId", activityId);
        // The request keys don't match the field names: the mobile field is sent as "contact" and
        // the contact field as "realName".
        map.put("company", companyTv.getText().toString());
        map.put("contact", moblieTv.getText().toString());
        map.put("position", workTv.getText().toString());
        map.put("realName", contactTv.getText().toString());
        HttpMehtod.getInstance().trainApply(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean o) {
                Intent intent = new Intent(TrainApplyActivity.this, ActivityApplySuccessActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int code) {

            }
        });
    }


    @OnClick(R.id.confrim)
    public void onViewClicked() {
        getDatas();
    }
}
