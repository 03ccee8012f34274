/*
 * Shows the text passed in the "jobInfo" extra in an editable field. On tv_submit it returns the
 * edited text to the caller under the same "jobInfo" key with RESULT_OK, then closes.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.jaltalia.lya.R;

public class EditJobInfoActivity extends BaseActivity {


    @BindView(R.id.et_jobInfo)
    EditText et_jobInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_job_info);
        ButterKnife.bind(this);

        initCommonHead("编辑内容");
        String jobInfo = getIntent().getStringExtra("jobInfo");
        // A missing extra gives null, which an EditText shows as empty text.
        et_jobInfo.setText(jobInfo);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Intent intent=new Intent();
                intent.putExtra("jobInfo",et_jobInfo.getText().toString());
                // Leaving with the back button sets no result here, so the caller gets the default
                // cancelled result with no data.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
