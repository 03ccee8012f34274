/*
 * Collects name, phone, company and position for one activity and posts them as an application. On
 * success it opens ActivityApplySuccessActivity and closes itself. The activity id comes from the
 * launching Intent's "activityId" extra.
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

public class ActivityApplyActivity extends BaseActivity {

    @Bind(R.id.contact_tv)
    EditText contactTv;
    @Bind(R.id.moblie_tv)
    EditText moblieTv;
    @Bind(R.id.company_tv)
    EditText companyTv;
    @Bind(R.id.work_tv)
    EditText workTv;
    String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("信息填写");
        // Read after binding; getDatas sends it as is, so a launch without the extra puts null
        // under that key.
        activityId = getIntent().getStringExtra("activityId");
    }

    private void getDatas() {
        Map<String, String> param = new HashMap<>();
        param.put("activityId", activityId);
        param.put("company", companyTv.getText().toString());
        // The request keys do not follow the field names: moblieTv fills "contact" and contactTv
        // fills "realName".
        param.put("contact", moblieTv.getText().toString());
        param.put("position", workTv.getText().toString());
        param.put("realName", contactTv.getText().toString());
        HttpMehtod.getInstance().applyActivity(param, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean data) {
                Intent intent = new Intent(ActivityApplyActivity.this, ActivityApplySuccessActivity.class);
                startActivity(intent);
                finish();
            }

            // Nothing is done here, so on failure the form stays open with its input for another
            // try.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    @OnClick(R.id.confrim)
    public void onViewClicked() {
        getDatas();
    }
}
