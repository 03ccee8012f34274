package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.jaltalia.lya.R;

/**
 * Shown after a successful sign-up for an activity or a training. The form has already finished,
 * so the button (like back) returns to the detail page the user came from.
 */
public class ActivityApplySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success, getResources().getColor(R.color.toolbar_color));
        initToolbar("报名成功");
        ((TextView) findViewById(R.id.msg_tv)).setText("报名成功");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
